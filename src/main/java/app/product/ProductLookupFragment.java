/*
 * Takes an IMEI or serial number for a device, checks it against the allowed values as the user
 * types, and sends it to the presenter's verifyAndCreateProduct together with the consumer, brand
 * and optional QuanoLio ids. One of two static factories supplies the arguments. readArguments
 * takes the ids and models from a QuanoLio when one is given, and otherwise from separate brand,
 * subcategory, product and consumer arguments. The presenter answers through the ProductView
 * methods. Those open dialogs or screens that lead back to requestLookup, to submitProduct, or to
 * the customer-type screen. The ids, the gsxDown flag and the input field's focus are state shared
 * across these calls.
 */
package app.product;

import base.BaseView2;
import app.binding.ContentItemBinding;
import app.binding.ProductLookupBinding;
import app.device.checks.ComplianceWarningUseCase;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.ui.input.ActivityLauncher;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import actions.RestrictionType;
import ui.base.BaseFragment2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.addDevice.selectModel.SelectModelActivity;
import com.alrelio.threesixty.data.models.AllowedValue;
import com.alrelio.threesixty.data.models.Brand;
import com.alrelio.threesixty.data.models.Config;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.Content;
import com.alrelio.threesixty.data.models.Product;
import com.alrelio.threesixty.data.models.ProductSubCategory;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.raiseRequest.customertype.CustomerTypeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import alrelio.base.sdk.common.constants.ConstantsKt;

public class ProductLookupFragment extends BaseFragment2 implements ProductView, View.OnClickListener {

    /**
     * Set by the generated members injector when applyComponent runs. It is detached in onDestroy.
     */
    @Inject
    ProductVerifyPresenter presenter;
    /**
     * All ids default to -1, which stands for "not known". buildRequestParams leaves out
     * QuanoLioID while it is still -1.
     */
    private int subCategoryId = -1;
    private int productId = -1;
    private long quanoLioId = -1;
    private int brandId = -1;
    private long consumerId = -1;
    private ProductSubCategory productSubCategory;
    private Product product;
    private Brand brand;
    private ProductLookupBinding binding;
    private String imei;
    /**
     * showGsxDown sets this to true and showDataMask sets it to false. Only submitProduct reads
     * it, as isGsxDown, so the flag records which dialog came last.
     */
    private boolean gsxDown;
    /**
     * Created when the field is initialised. Its result callback is attached later, in
     * registerResultListener, and routes to onModelSelected.
     */
    private final ActivityLauncher<Intent, ActivityResult> activityLauncher = ActivityLauncher.create(this);
    /**
     * Comes from the arguments, and openCustomerType overwrites it. submitProduct reads it without
     * a null check when the input is empty.
     */
    private QuanoLio quanoLio;
    private String token;
    /**
     * Stays 0 when the arguments hold no TokenID, as happens with newInstanceForQuanoLio.
     */
    private long tokenId;
    /**
     * While this is null, validateImei always hides the submit button and never starts a lookup.
     */
    private List<AllowedValue> allowedValues;

    @Override
    protected BaseView2 createModule() {
        // The fragment gives itself as the BaseView2 for the component's module.
        return this;
    }

    @Override
    protected void applyComponent(ActivityComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.validating_data), false);
    }

    @Override
    public void showToastMessage(String msg, boolean type) {
        alrelioToast(msg, Toast.LENGTH_SHORT, type);
    }

    @Override
    public void showQuanoLio(QuanoLio quanoLio) {
        HashMap<String, Object> paramsCC = new HashMap<>();
        paramsCC.put("ComplianceName", RestrictionType.LASTREPAIRCREATION_INDAYS.name());
        paramsCC.put("ConsumerID", consumerId);
        // The compliance check uses the trimmed text in the input field, not the QuanoLio's stored
        // unique id.
        paramsCC.put("imeiOrSerial", binding.queryInput.getText().toString().trim());

        if (getActivity() != null) {
            // Nothing happens if the fragment is detached. The callback uses the QuanoLio passed
            // to this method, not the field.
            new ComplianceWarningUseCase(null)
                    .execute(paramsCC, (BaseActivity2) getActivity(), null, () -> forwardToCustomerType(quanoLio));
        }
    }

    private void forwardToCustomerType(QuanoLio quanoLio) {
        openCustomerType(quanoLio);
    }

    @Override
    public void hideProgress() {
        // Hides both the inline progress bar that requestLookup showed and the loading dialog that
        // showProgress opened.
        binding.progressBar.setVisibility(View.GONE);
        dismissLoadingDialog();
    }

    @Override
    public void clearProduct() {
        playFeedbackAnimation();
        binding.progressBar.setVisibility(View.GONE);
        // setFocusableInTouchMode(true) also makes the view focusable again. This undoes the
        // setFocusable(false) in requestLookup, so the user can edit the input once more.
        binding.queryInput.setFocusableInTouchMode(true);
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment that is destroyed before injection has set the
        // presenter.
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarBuilder.setToolbarTitleColorRes(R.color.neutral30)
                .setToolbarColorRes(R.color.neutral10)
                .setNavigationBarColorRes(R.color.spToolBarColor)
                .setNavigationIcon(R.drawable.ic_arrow_back)
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard comes back after returning from another screen.
        showKeyboard(binding.queryInput);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. Arguments must be read before restoreImeiState, which needs
        // allowedValues, quanoLio and the ids. Listeners are bound after the prefilled text
        // is set, so the watcher is not triggered by that setText.
        readArguments();
        restoreImeiState();
        bindListeners();
        registerResultListener();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every other method reads binding, so none of them may run before createView.
        binding = DataBindingUtil.inflate(inflater, R.layout.product_lookup, container, false);
        return binding.getRoot();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, every id keeps its -1 default and allowedValues stays null.
        if (args == null) return;

        quanoLio = args.getParcelable("QuanoLio");
        token = args.getString("Token");
        // Defaults to 0 when absent, unlike the ids, which default to -1.
        tokenId = args.getLong("TokenID", 0);
        allowedValues = args.getParcelableArrayList("AllowedValues");

        if (quanoLio != null) {
            // Each id is given -1 as its fallback when the QuanoLio leaves it unset, which matches
            // the field defaults.
            productId = FallbackValue.of(quanoLio.getProductID(), -1).resolve().intValue();
            subCategoryId = FallbackValue.of(quanoLio.getProductSubCategoryID(), -1).resolve().intValue();
            brandId = FallbackValue.of(quanoLio.getBrandID(), -1).resolve().intValue();
            consumerId = FallbackValue.of(quanoLio.getConsumerID(), -1L).resolve().longValue();
            quanoLioId = FallbackValue.of(quanoLio.getQuanoLioID(), -1L).resolve().longValue();
            product = quanoLio.getProduct();
            brand = quanoLio.getBrand();
            productSubCategory = quanoLio.getProductSubcategory();
        } else {
            // Search flow: quanoLioId stays -1, so requests sent from this screen carry no
            // QuanoLioID.
            brand = args.getParcelable("Brand");
            brandId = brand == null ? -1 : FallbackValue.of(brand.getBrandID(), -1).resolve().intValue();

            productSubCategory = args.getParcelable("SubCategory");
            subCategoryId = productSubCategory == null ? -1 : FallbackValue.of(productSubCategory.getProductSubCategoryID(), -1).resolve().intValue();

            product = args.getParcelable("Product");
            // A missing Product leaves productId at -1. Later, continueWithProduct sends the user
            // to model selection instead of submitting.
            productId = product != null ? FallbackValue.of(product.getProductID(), -1).resolve().intValue() : -1;

            // Missing ConsumerID gives -1, the same "not known" value used by the other ids.
            consumerId = args.getLong("ConsumerID", -1);
        }
    }

    private void restoreImeiState() {
        // The imei field holds the text built from the allowed values. It is used in the titles
        // and in showValidationError, not as the number the user types.
        imei = AppUtils.buildAllowedValuesText(allowedValues, context);
        if (!TextUtils.isEmpty(imei)) {
            initView();
            // An existing QuanoLio with a unique id prefills the input, locks it, and validates it
            // at once. Listeners are not bound yet, so this explicit call is the only validation.
            // For a digits-only id, it can start a lookup straight away.
            if (quanoLio != null) {
                String currentImei = FallbackValue.of(quanoLio.getProductUniqueID(), "").resolve();
                if (!TextUtils.isEmpty(currentImei)) {
                    binding.queryInput.setText(currentImei);
                    binding.queryInput.setEnabled(false);
                    validateImei(currentImei);
                }
            }
        } else {
            // Without any allowed-values text the screen cannot describe what to enter, so it
            // closes.
            goBack();
        }
    }

    public void bindListeners() {
        binding.submitButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.addDeviceButton.setOnClickListener(this);

        binding.queryInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit revalidates the full text. A digits-only value that passes starts a
                // lookup without a tap.
                validateImei(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void initView() {
        // The same formatted string goes into both the toolbar title and the header text.
        // applySystemBarInfo pushes the changed title.
        systemBarBuilder.setToolbarTitle(String.format(getString(R.string.device_name_and_imei), imei));
        applySystemBarInfo();
        binding.headerText.setText(String.format(getString(R.string.device_name_and_imei), imei));
        binding.titleLabel.setText(String.format(getString(R.string.imei_in_title), imei));
        // The help entries come back through showHelpContent.
        presenter.loadSerialImeiHelp(subCategoryId, productId);
        binding.addDeviceButton.setVisibility(View.GONE);
    }

    private void validateImei(String imei) {
        // A detached fragment or missing allowedValues falls through to hiding the submit button.
        if (getActivity() != null && allowedValues != null) {
            // Brand id 4 gets its own validation rules.
            if (AppUtils.validateAllowedValues(imei, allowedValues, (BaseActivity2) getActivity(), brandId == ConstantsKt.APPLE_BRAND_ID)) {
                // Numeric input always goes to lookup API.
                if (TextUtils.isDigitsOnly(imei)) {
                    // For example, "356938035643809" passes and is all digits, so requestLookup
                    // runs and the submit button is left as it was. "C02XK1" passes but has
                    // letters, so the submit button is shown and the user must tap it.
                    requestLookup(imei);
                    return;
                }
                binding.submitButton.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Failed validation hides the submit button, so a value that was valid a moment ago cannot
        // be submitted once it is edited.
        binding.submitButton.setVisibility(View.GONE);
    }

    private void registerResultListener() {
        // Must run before any launch by continueWithProduct or openModelSelection, or the
        // model-selection result would not reach onModelSelected.
        activityLauncher.setCallback(this::onModelSelected);
    }

    public void openCustomerType(QuanoLio quanoLio) {
        this.quanoLio = quanoLio;
        // The warranty flag falls back to false when the QuanoLio leaves it unset.
        startActivity(CustomerTypeActivity.createTokenIntent(context, quanoLio, token, tokenId,
                (boolean) FallbackValue.of(quanoLio.isUnderWarranty(), false).resolve()));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: lookup of the trimmed input, back, or the
        // presenter's addDevice with the current ids.
        switch (v.getId()) {
            case R.id.continueBtn:
                requestLookup(binding.queryInput.getText().toString().trim());
                break;
            case R.id.closeBtn:
                goBack();
                break;
            case R.id.callCenterBtn:
                presenter.addDevice(consumerId, subCategoryId, brandId, productId);
                break;

        }
    }

    public void goBack() {
        // Delegates to the activity's back handling. It does nothing when the fragment is
        // detached.
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void showProductStatus(ValidatedProduct result) {
        if (result != null) {
            // Passes the allowed-values text held in the imei field, not the typed input. A null
            // result shows nothing.
            AppUtils.showValidationError(result, imei, (BaseActivity2) activity);
        }
    }

    @Override
    public void showVerifyResult(String text, String title, boolean isCallCenterVisible) {
        if (getActivity() == null) return;

        // When the call centre option is offered, confirming runs callCallCenter. Otherwise a
        // plain message dialog is shown.
        if (isCallCenterVisible) {
            DialogUtils.showConfirmDialog(networkBottomSheet, getActivity(), title, text, getString(R.string.call_call_center),
                    getString(R.string.cancel), true, this::callCallCenter,
                    null, null);
        } else {
            DialogUtils.showMessageDialog(networkBottomSheet, getActivity(), title, text, null, true);
        }
    }

    private void callCallCenter() {
        // The config is read from Hawk storage under "appConfig". A null config, a null number, or
        // a number of 0 or less dials nothing. For example, 12345 is dialled as "12345".
        Config config = Hawk.get("appConfig");
        if (config != null && config.getCallCenterNumber() != null && config.getCallCenterNumber() > 0L) {
            String callCenterNumber = Long.toString(config.getCallCenterNumber());
            AppUtils.callPhone((BaseActivity2) getActivity(), callCenterNumber);
        }
    }

    @Override
    public void showHelpContent(List<Content> contents) {
        // A null or empty list hides the help list instead of showing an empty one.
        if (contents != null && !contents.isEmpty()) {
            binding.resultList.setVisibility(View.VISIBLE);
            BindingAdapter<Content, ContentItemBinding> contentAdapter = createContentAdapter(contents);
            // Each call installs a new layout manager and adapter, replacing any earlier help
            // list.
            binding.resultList.setLayoutManager(new LinearLayoutManager(context));
            binding.resultList.setAdapter(contentAdapter);
        } else binding.resultList.setVisibility(View.GONE);
    }

    /**
     * Runs the feedback animation on feedbackView. highlightView switches colour when the
     * animation starts, then switches again 400 ms after it ends.
     */
    private void playFeedbackAnimation() {

        // Load Anim Resource
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.message_pass_anim);

        // Set The Animation Listener
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                setHighlightColor(R.color.neutral95);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Wait Some Time Then Replace The Color
                new Handler().postDelayed(() -> setHighlightColor(R.color.green10), 400);

            }

        });

        // Start The Animation For View
        binding.feedbackView.startAnimation(anim);
    }

    private void setHighlightColor(int colorRes) {
        // colorRes is a colour resource id, resolved to a colour value before it is applied.
        binding.highlightView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    /**
     * Existing-QuanoLio flow: no Token, TokenID or ConsumerID arguments are set. The ids come from
     * the QuanoLio itself.
     */
    public static ProductLookupFragment newInstanceForQuanoLio(QuanoLio quanoLio,
                                                                      ArrayList<AllowedValue> allowedValues) {
        ProductLookupFragment productLookupFragment = new ProductLookupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("QuanoLio", quanoLio);
        bundle.putParcelableArrayList("AllowedValues", allowedValues);
        productLookupFragment.setArguments(bundle);
        return productLookupFragment;
    }

    /**
     * Search flow: the ids come from the separate models and consumerId, and quanoLioId stays -1.
     */
    public static ProductLookupFragment newInstanceFromSearch(long consumerId, ProductSubCategory productSubCategory,
                                                              Product product, Brand brand,
                                                              ArrayList<AllowedValue> allowedValues, String token,
                                                              long tokenId) {
        ProductLookupFragment productLookupFragment = new ProductLookupFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("ConsumerID", consumerId);
        bundle.putParcelable("SubCategory", productSubCategory);
        bundle.putParcelable("Product", product);
        bundle.putParcelable("Brand", brand);
        bundle.putParcelableArrayList("AllowedValues", allowedValues);
        bundle.putString("Token", token);
        bundle.putLong("TokenID", tokenId);
        productLookupFragment.setArguments(bundle);
        return productLookupFragment;
    }

    /**
     * Each row uses the content_item layout, and createContentItem builds its holder.
     */
    private BindingAdapter<Content, ContentItemBinding> createContentAdapter(final List<Content> contentList) {
        return new AdapterBuilder<>(context, Content.class, R.layout.content_item,
                this::createContentItem)
                .setEnabled(true)
                .setItems(contentList)
                .build();
    }

    private ContentViewHolder createContentItem(ContentItemBinding binding) {
        // The holders share the fragment's Glide RequestManager, so image loads follow this
        // fragment.
        return new ContentViewHolder(binding, requestManager);
    }

    private void requestLookup(String imei) {
        // Hides the keyboard and turns off focus before sending the request. clearProduct later
        // turns focus back on.
        hideKeyboard();
        // Focus is removed so further edits cannot start a second lookup while this one is
        // running. clearProduct gives focus back.
        binding.queryInput.setFocusable(false);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Only imeiOrSerial, the consumer id, the brand id and the optional QuanoLio id are sent.
        // ProductID and the flags are added only by submitProduct.
        presenter.verifyAndCreateProduct(buildRequestParams(imei));
    }

    private void onModelSelected(ActivityResult result) {
        // A cancelled result, or a result without a Product extra, submits nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Product selectedProduct = result.getData() != null ? result.getData().getParcelableExtra("Product") : null;
            if (selectedProduct != null) submitProduct(selectedProduct);
        }
    }

    @Override
    public void showDataMask() {
        if (getActivity() == null) return;

        gsxDown = false;
        // Proceeding runs continueWithProduct.
        DialogUtils.showActionDialog(networkBottomSheet, getActivity(), true, getString(R.string.data_masked_message),
                getString(R.string.proceed), this::continueWithProduct);
    }

    @Override
    public void showGsxDown() {
        if (getActivity() == null) return;

        gsxDown = true;
        // "Proceed" repeats the lookup through submitImei. "Change model" opens model selection,
        // whose result goes through submitProduct with isGsxDown true.
        DialogUtils.showConfirmDialog(networkBottomSheet, getActivity(), "", getString(R.string.gsx_down_lookup_message),
                getString(R.string.proceed), getString(R.string.change_model),
                true, this::submitImei,
                this::openModelSelection, null);
    }

    private void submitImei() {
        // Repeats the plain lookup with the current trimmed input. gsxDown is not sent on this
        // path.
        requestLookup(binding.queryInput.getText().toString().trim());
    }

    private void continueWithProduct() {
        // No subcategory means there is nothing to choose a model from, so the screen closes. With
        // no product, the user picks a model. With a known product, it is submitted directly.
        if (productSubCategory == null) {
            goBack();
        } else if (product == null) {
            // The selected model returns through activityLauncher to onModelSelected and then to
            // submitProduct.
            activityLauncher.launch(
                    SelectModelActivity.createIntentWithResult(context, productSubCategory,
                            brand, consumerId, true, token, tokenId, 6, true));
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else {
            submitProduct(product);
        }
    }

    private void openModelSelection() {
        // Same intent as in continueWithProduct, but launched without first checking
        // productSubCategory.
        activityLauncher.launch(
                SelectModelActivity.createIntentWithResult(context, productSubCategory,
                        brand, consumerId, true, token, tokenId, 6, true));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    private void submitProduct(Product selectedProduct) {
        // If the input is empty, this uses the IMEI of the consumer product, or "0" when it has
        // none. It assumes quanoLio is set in that case.
        HashMap<String, Object> params = buildRequestParams(TextUtils.isEmpty(binding.queryInput.getText())
                ? FallbackValue.of(quanoLio.getProductUniqueID(), "0").resolve()
                : binding.queryInput.getText().toString().trim());
        // buildRequestParams has no ProductID, so this adds the selected product's id, or -1 when
        // it has none.
        params.put("ProductID", FallbackValue.of(selectedProduct.getProductID(), -1).resolve());
        params.put("ProductSubCategoryID", subCategoryId);
        // Always true on this path, including when the user arrives from the gsxDown dialog.
        params.put("isDataMasked", true);
        params.put("isGsxDown", gsxDown);
        presenter.verifyAndCreateProduct(params);
    }

    private HashMap<String, Object> buildRequestParams(String imeiOrSerial) {
        // For example, with consumerId 42, brandId 7 and quanoLioId -1, the map holds
        // imeiOrSerial, ConsumerID 42 and BrandID 7. With quanoLioId 900 it also holds QuanoLioID
        // 900.
        HashMap<String, Object> map = new HashMap<>();
        map.put("imeiOrSerial", imeiOrSerial);
        map.put("ConsumerID", consumerId);
        map.put("BrandID", brandId);
        if (quanoLioId != -1) map.put("QuanoLioID", quanoLioId);
        return map;
    }
}
