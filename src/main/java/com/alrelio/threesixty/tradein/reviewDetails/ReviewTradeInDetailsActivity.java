/*
 * Drives an Android screen where a user reviews a device trade-in request, or a garmevo request,
 * before submitting it. The launching intent's flow number picks the path: 8, 14 and 15 use
 * TradeInDeviceDetails, and 13 uses GarmevoRequest. Other values close the screen. Presenter
 * callbacks build the forms and load the sub-category, brand and product pickers into fields of
 * this class. The submit button then reads those fields. For trade-ins, control runs through an
 * optional offer upgrade, an optional new-device update and a final status update. For garmevo, it
 * either completes the request or sends it for approval. Success dialogs lead back to the home
 * screen with the back stack cleared.
 */
package com.alrelio.threesixty.tradein.reviewDetails;

import app.util.IntentExtras;
import app.util.UserSession;
import app.util.DialogUtils;
import app.util.AppUtils;
import app.util.ApiRequest;
import app.util.FallbackValue;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.form.FormField;
import app.form.FormActionListener;
import app.form.FormFieldFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.RequiredFields;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail;
import com.alrelio.threesixty.tradein.models.Offer;
import com.alrelio.threesixty.tradein.models.ProductDeviceDetail;
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails;
import com.alrelio.threesixty.tradein.models.Garmevo;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ActivityReviewTradeInDetailsBinding;
import app.binding.BrandItemData;
import app.binding.SubCategoryItemData;

import app.di3.BaseActivity2;
import base.BaseView2;
import app.di6.ActivityComponent;

import app.tradein.adapters.BrandDeviceDetailBinder;
import app.tradein.adapters.ProductDeviceDetailBinder;
import app.tradein.adapters.ProductSubCategoryDetailsBinder;

import app.tradein.presenter2.TradeInDetailView;
import app.tradein.presenter2.TradeInDetailPresenter;

import tradein.helpers.TradeInHelper;

import app.tradein4.RegisterOfferRequest;
import app.tradein4.OfferUpdatePresenter;
import app.tradein4.GarmevoPresenter;
import app.tradein4.TradeInRequestUpdater;

import alrelio.base.sdk.common.constants.ConstantsKt;

/**
 * Serves as the presenter's view, taking the show and clear callbacks that fill the UI. It also
 * listens for its own clicks and form actions. Presenter callbacks set state such as the pickers,
 * selectedBrand, the forms and subCategories, and submit-time code reads it.
 */
public class ReviewTradeInDetailsActivity extends BaseActivity2 implements TradeInDetailView, FormActionListener, View.OnClickListener, BaseView2.Callback {

    /**
     * These extra keys are shared by the two intent factories and readIntentExtras. The garmevo
     * request key is written as a literal in both places instead, so renaming it in one spot would
     * stop the extra being read.
     */
    private static final String TRADE_IN_REQUEST = "tradeInDeviceDetails";
    private static final String FLOW = "flow";
    private static final String IS_AMOUNT_DIFFERENT = "isAmountDifferent";
    private ActivityReviewTradeInDetailsBinding binding;
    private BindingAdapter<BrandDeviceDetail, BrandItemData> brandPicker;
    private BindingAdapter<ProductDeviceDetail, BrandItemData> productPicker;
    private BindingAdapter<ProductSubCategoryDetails, SubCategoryItemData> subCategoryPicker;
    /**
     * This is -1 when the intent carries no flow, which matches neither check in readIntentExtras
     * and so closes the screen.
     */
    private int flow;
    /**
     * This caches the list from showSubCategories and stays null until that callback runs.
     * selectSubCategory asks the presenter again whenever it is null or empty.
     */
    private ArrayList<ProductSubCategoryDetails> subCategories;
    /**
     * Set by the brand picker and reset to null by applySubCategory. submitNewDeviceDetails sends
     * its name, and its ID of 28 makes the product unique ID mandatory.
     */
    private BrandDeviceDetail selectedBrand;
    /**
     * Each buildRequiredForm call replaces this, so it refers to the last required group built.
     * submitCompletion and the garmevo branch of submitOrConfirm read Remarks and UserInformation
     * from it, and both do nothing when it is null.
     */
    private FormField remarksForm;
    /**
     * Built from the top optional fields in showFormFields. When it is not null, submitOrConfirm
     * validates the unique ID, onDone toggles the submit button, and continueDetailsFlow always
     * takes the new-device path.
     */
    private FormField optionalForm;
    /**
     * Starts as the intent extra and is replaced by the presenter's copy in showFormFields, so
     * later submit steps see the server's version.
     */
    private TradeInDeviceDetails tradeInDetails;
    private GarmevoRequest garmevoRequest;
    /**
     * Filled through activityComponent.inject(this) in injectComponent. Every fetch and complete
     * call on this screen goes through it.
     */
    TradeInDetailPresenter presenter;
    /**
     * False unless the garmevo intent sets it. It chooses the submit label in showGarmevoFields
     * and, in submitOrConfirm, whether to send for approval or to complete.
     */
    private boolean isAmountDifferent = false;

    /**
     * Reads every extra first and then decides, from flow and the matching object, whether to
     * build the view or leave. A missing flow reads as -1 and goes to the error branch.
     */
    private void readIntentExtras() {
        Intent data = getIntent();
        IntentExtras.validate(data, this);
        tradeInDetails = data.getParcelableExtra(TRADE_IN_REQUEST);
        garmevoRequest = data.getParcelableExtra("garmevoRequest");
        // This reads the same intent as data, so the flow comes from the same extras as the other
        // fields.
        flow = getIntent().getIntExtra(FLOW, -1);
        isAmountDifferent = data.getBooleanExtra(IS_AMOUNT_DIFFERENT, false);
        // Trade-in flows 8, 14 and 15 need tradeInDetails, and garmevo flow 13 needs
        // garmevoRequest. Any other combination shows an error toast and leaves the screen without
        // building the view.
        if ((flow == 8 || flow == 14 || flow == 15) && tradeInDetails != null) {
            initView();
        } else if (flow == 13 && garmevoRequest != null) {
            initView();
        } else {
            showToastMessage(getString(2131953840), false);
            onBackPressed();
        }
    }

    /**
     * Builds the intent for the trade-in path. Callers must pass flow 8, 14 or 15 together with a
     * non-null request, or readIntentExtras shows an error and backs out.
     */
    public static Intent createTradeInIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, int flow) {
        Intent intent = new Intent(context, ReviewTradeInDetailsActivity.class);
        intent.putExtra(TRADE_IN_REQUEST, tradeInDeviceDetails);
        intent.putExtra(FLOW, flow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Builds the intent for the garmevo path, which readIntentExtras accepts only with flow 13 and
     * a non-null request. isAmountDifferent later decides the submit label and action.
     */
    public static Intent createGarmevoIntent(Context context, GarmevoRequest garmevoRequest, int flow, boolean isAmountDifferent) {
        Intent intent = new Intent(context, ReviewTradeInDetailsActivity.class);
        intent.putExtra("garmevoRequest", garmevoRequest);
        intent.putExtra(FLOW, flow);
        intent.putExtra(IS_AMOUNT_DIFFERENT, isAmountDifferent);
        return IntentExtras.prepare(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before readIntentExtras runs, because initView and the
        // presenter callbacks it triggers write to binding views at once.
        binding = (ActivityReviewTradeInDetailsBinding) setContentBinding(2131558516);
        readIntentExtras();
    }

    /**
     * Checks the same flow and object pairs as readIntentExtras to pick the toolbar subtitle. The
     * subtitle is built from the trade-in or garmevo reference ID and added to the shared
     * systemBarInfoBuilder.
     */
    public void initView() {
        boolean isTradeInFlow = (flow == 8 || flow == 14 || flow == 15)
                && tradeInDetails != null;
        boolean isGarmevoFlow = flow == 13 && garmevoRequest != null;

        if (isTradeInFlow) {
            systemBarInfoBuilder.setToolbarTitle(getString(2131953368))
                    .setNavigationBarColorRes(2131101136)
                    .setToolbarSubTitle(
                            TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this,
                                    TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDetails))
                    );
        } else if (isGarmevoFlow) {
            systemBarInfoBuilder.setToolbarTitle(getString(2131953368))
                    .setNavigationBarColorRes(2131099678)
                    .setToolbarSubTitle(
                            TradeInHelper.INSTANCE.formatGarmevoReferenceTitle(this,
                                    TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest))
                    );
        }

        // The builder changes above are shown only after this refresh. Skipping it would leave the
        // toolbar with the settings from getSystemBarInfo.
        refreshSystemBars();

        // Flow 14 alone restyles the status text, and it is also the flow that sends back presses
        // to home.
        if (flow == 14) {
            highlightStatusText();
        }

        // Each of these calls checks the flow itself. fetchGarmevoDetails acts only in flow 13,
        // and loadRequestDetails acts only in flows 8, 14 and 15.
        fetchGarmevoDetails();
        loadRequestDetails();
        bindClickListeners();
    }

    /**
     * The request ID falls back to 0 when null. tradeInDetails is known to be non-null here
     * because readIntentExtras reaches initView only with it set for these flows.
     */
    private void loadRequestDetails() {
        if ((flow == 8 || flow == 14 || flow == 15)
                && tradeInDetails.getTradeInRequest() != null) {
            presenter.fetchTradeInDetails(
                    FallbackValue.of(tradeInDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve(),
                    flow
            );
        }
    }

    /**
     * Every listener points at this activity's onClick, which switches on the view ID. Tapping a
     * view whose ID has no case there does nothing.
     */
    public void bindClickListeners() {
        binding.checkbox.setOnClickListener(this);
        binding.submitBtn.setOnClickListener(this);
        binding.detailsTitle.setOnClickListener(this);
        binding.newDeviceHeader.setOnClickListener(this);
        binding.subCategoryText.setOnClickListener(this);
        binding.editBrand.setOnClickListener(this);
        binding.editProductName.setOnClickListener(this);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    /**
     * Returns this activity as the BaseView2 callback for the base class.
     */
    @Override
    protected BaseView2 getActionCallback() {
        return this;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Sets toolbar colours, navigation icon and FAQ on the same systemBarInfoBuilder that initView
     * later adds title and subtitle to.
     */
    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationIcon(2131231181)
                .setShowFaq(true)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The base back handling always runs first. In flow 14 the screen then also opens home with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes. The transition override applies in every flow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (flow == 14) {
            Intent intent = HomeActivity.newIntent(context);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        overridePendingTransition(2130772034, 2130771999);
    }

    /**
     * Every message is shown as a long-duration toast. fromClientError is passed through
     * unchanged.
     */
    @Override
    public void showToastMessage(String errMsg, boolean fromClientError) {
        alrelioToast(errMsg, Toast.LENGTH_LONG, fromClientError);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Exposes the inherited bottomSheet. The same sheet is reused by the pickers, alerts,
     * confirmations and success dialogs, so showing one can replace another.
     */
    @Override
    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheet;
    }

    @Override
    public void showAlert(String title, String message, String buttonText, Boolean cancelable, Runnable action) {
        // Shows a single-button alert inside the shared bottom sheet and passes the caller's
        // cancelable flag and action straight through.
        DialogUtils.showAlertDialog(bottomSheet, this, title, message, buttonText, "", cancelable, action, null, null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only five view IDs have cases here. Tapping the checkbox recomputes whether submit is
        // enabled, which needs the box ticked and, while the brand row is visible, a brand
        // entered.
        switch (view.getId()) {
            case R.id.edit_brand:
                showBrandSearch();
                break;
            case R.id.edit_product_name:
                showProductSearch();
                break;
            case R.id.select_practice_cost_text_view:
                selectSubCategory();
                break;
            case R.id.submit_btn:
                submitOrConfirm();
                break;
            case R.id.checkbox:
                binding.submitBtn.setEnabled(binding.checkbox.isChecked() && isBrandEntered());
                break;
        }
    }

    /**
     * Used for the garmevo flow. Root fields go to the root container, and top fields go to the
     * IMEI container with isLast true. Submit is enabled at once and the declaration is hidden, so
     * the checkbox stays unticked and submitOrConfirm takes its garmevo branch.
     */
    @Override
    public void showGarmevoFields(ArrayList<DeviceDetailField> rootOptionalFields,
                                  ArrayList<DeviceDetailField> topOptionalFields,
                                  GarmevoDeviceDetails garmevoDetails) {
        if (rootOptionalFields != null && !rootOptionalFields.isEmpty()) {
            buildRequiredForm(rootOptionalFields, binding.rootFieldsContainer, false);
        }

        if (topOptionalFields != null && !topOptionalFields.isEmpty()) {
            binding.imeiLayout.setVisibility(View.VISIBLE);
            buildRequiredForm(topOptionalFields, binding.imeiFieldsContainer, true);
        }

        binding.detailsTitle.setText(getString(2131952052));
        binding.detailsTitle.setVisibility(View.VISIBLE);
        binding.submitBtn.setEnabled(true);
        binding.declarationLayout.setVisibility(View.GONE);
        binding.contentLayout.setBackgroundColor(ContextCompat.getColor(this, 2131099679));
        // The submit label depends on isAmountDifferent, which also decides in submitOrConfirm
        // whether a garmevo is sent or completed.
        if (isAmountDifferent) {
            binding.submitBtn.setText(2131953501);
        } else {
            binding.submitBtn.setText(context.getString(2131951927));
        }
    }

    /**
     * Rebuilds a filterable brand adapter and shows a trailing drawable on the brand field.
     * showBrandSearch does nothing until this has run. The sub-category ID is captured so the
     * product fetch that follows a selection uses it.
     */
    @Override
    public void showBrands(List<BrandDeviceDetail> brands, Integer productSubCategoryID) {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.editBrand, 0, 0, 2131231177, 0);
        brandPicker = new AdapterBuilder<>(context,
                BrandDeviceDetail.class,
                2131558781,
                BrandDeviceDetailBinder::new)
                .setFilterable(true)
                .setShowSelection(false)
                .setOnItemClickListener((pos, entry) -> onBrandSelected(productSubCategoryID, pos, entry))
                .setItems(brands)
                .build();
    }

    /**
     * The selection updates the UI, closes the sheet and asks for that brand's products. A null
     * brand ID becomes 0 and a null sub-category ID becomes -1.
     */
    private void onBrandSelected(Integer productSubCategoryID, int pos, Object entry) {
        BrandDeviceDetail selected = (BrandDeviceDetail) entry;
        selectBrand(selected);
        bottomSheet.dismiss();
        presenter.fetchTradeInProducts(FallbackValue.of(selected.getBrandID(), 0).resolve(), FallbackValue.of(productSubCategoryID, -1).resolve());
    }

    /**
     * Like showBrands, this replaces productPicker and its click handler. selectBrand and
     * applySubCategory set it back to null until the next product list arrives.
     */
    @Override
    public void showProducts(List<ProductDeviceDetail> products) {
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.editProductName, 0, 0, 2131231177, 0);
        productPicker = new AdapterBuilder<>(context,
                ProductDeviceDetail.class,
                2131558781,
                ProductDeviceDetailBinder::new)
                .setFilterable(true)
                .setShowSelection(false)
                .setOnItemClickListener(this::onProductSelected)
                .setItems(products)
                .build();
    }

    /**
     * Called when no sub-categories exist. It hides the loading dialog and the whole new-device
     * section.
     */
    @Override
    public void hideSubCategoryLoading() {
        hideProgress();
        binding.newDeviceLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces tradeInDetails with the presenter's copy and builds a form only for each non-empty
     * group. The order matters because each required group overwrites remarksForm, so the IMEI
     * group wins when present. Flows 14 and 15 get a different submit label from the others.
     */
    @Override
    public void showFormFields(ArrayList<DeviceDetailField> rootOptionalFields,
                               ArrayList<DeviceDetailField> topOptionalFields,
                               ArrayList<DeviceDetailField> remarks,
                               ArrayList<DeviceDetailField> customerDetails,
                               ArrayList<DeviceDetailField> imeiDetailFields, TradeInDeviceDetails tradeInDeviceDetails) {
        this.tradeInDetails = tradeInDeviceDetails;
        if (null != rootOptionalFields && !rootOptionalFields.isEmpty()) {
            buildRequiredForm(rootOptionalFields, binding.rootFieldsContainer, false);
        }

        if (null != remarks && !remarks.isEmpty()) {
            binding.detailsTitle.setVisibility(View.VISIBLE);
            binding.remarksLayout.setVisibility(View.VISIBLE);
            buildRequiredForm(remarks, binding.remarksContainer, false);
        }

        if (null != customerDetails && !customerDetails.isEmpty()) {
            binding.customerDetailsLayout.setVisibility(View.VISIBLE);
            buildRequiredForm(customerDetails, binding.customerDetailsContainer, false);
        }

        if (null != topOptionalFields && !topOptionalFields.isEmpty()) {
            binding.detailsTitle.setVisibility(View.VISIBLE);
            binding.newDeviceLayout.setVisibility(View.VISIBLE);
            // The optional form is marked as the last one exactly when no remarks group was given.
            // For example, remarks being null passes true here.
            buildOptionalForm(topOptionalFields, binding.optionalFieldsContainer, remarks == null || remarks.isEmpty());
        }

        if (null != imeiDetailFields && !imeiDetailFields.isEmpty()) {
            binding.imeiLayout.setVisibility(View.VISIBLE);
            buildRequiredForm(imeiDetailFields, binding.imeiFieldsContainer, true);
        }
        if (flow == 14 || flow == 15) {
            binding.submitBtn.setText(context.getString(2131951956));
        } else {
            binding.submitBtn.setText(context.getString(2131951931));
        }
    }

    /**
     * Returns true when the brand row is not visible, whatever the field holds. Otherwise it needs
     * non-empty brand text, so a visible row with "" returns false.
     */
    private boolean isBrandEntered() {
        return !(binding.brandLayout.getVisibility() == View.VISIBLE) || !TextUtils.isEmpty(binding.editBrand.getText());
    }

    /**
     * This is the confirm action of the direct-payout dialog in submitOrConfirm. Confirming sends
     * the current request through the same offer handling as the non-dialog path.
     */
    private void submitTradeInDetails() {
        handleOffer(tradeInDetails);
    }

    /**
     * Picking a brand clears the product text, drawable and productPicker, so a product from the
     * previous brand cannot be picked until showProducts delivers the new list.
     */
    private void selectBrand(BrandDeviceDetail brand) {
        selectedBrand = brand;
        binding.editBrand.setText(brand.toString());
        binding.editBrand.setSelected(true);
        binding.submitBtn.setEnabled(binding.checkbox.isChecked() && isBrandEntered());
        binding.editProductName.setSelected(false);
        binding.editProductName.setText("");
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.editProductName, 0, 0, 0, 0);
        productPicker = null;
    }

    /**
     * The colour, text and bold style applied here are used only for flow 14.
     */
    private void highlightStatusText() {
        binding.statusText.setTextColor(ContextCompat.getColor(context, 2131099721));
        binding.statusText.setText(context.getString(2131952566));
        binding.statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Caches the list first so selectSubCategory can reuse it. An empty or null list hides the
     * section, and a single entry is applied without asking. With several entries, the one
     * matching the request's product sub-category is applied. With no match, nothing changes until
     * the user picks.
     */
    @Override
    public void showSubCategories(ArrayList<ProductSubCategoryDetails> subCategories) {
        this.subCategories = subCategories;

        if (subCategories == null || subCategories.isEmpty()) {
            hideSubCategoryLoading();
            return;
        }

        if (this.subCategories.size() == 1) {
            applySubCategory(this.subCategories.get(0));
            return;
        }

        // A null result is treated as no match and leaves the UI untouched.
        ProductSubCategoryDetails selectedCategory = AppUtils.findFirst(
                subCategories,
                pcd -> isSameSubCategory(pcd));

        if (null != selectedCategory) {
            applySubCategory(selectedCategory);
        }
    }

    /**
     * Clears the loading dialog and the product field's selected look and drawable. The product
     * text is left as it is.
     */
    @Override
    public void clearProductSelection() {
        hideProgress();

        binding.editProductName.setSelected(false);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.editProductName, 0, 0, 0, 0);
    }

    /**
     * Clears the selected look and drawables from both brand and product, since a product depends
     * on its brand. The text in both fields is left as it is.
     */
    @Override
    public void clearBrandSelection() {
        hideProgress();

        binding.editBrand.setSelected(false);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.editBrand, 0, 0, 0, 0);
        binding.editProductName.setSelected(false);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.editProductName, 0, 0, 0, 0);
    }

    /**
     * With either the ABB request or the trade-in request missing, the dialog gets "" for the AWB
     * number and "-" for the reference. Otherwise each value falls back to the same placeholder
     * when null. Confirming returns home in both cases.
     */
    @Override
    public void showAbbRequestSuccess(TradeInDeviceDetails tradeInDeviceDetails) {
        if (tradeInDeviceDetails.getAbbRequest() == null || tradeInDeviceDetails.getTradeInRequest() == null) {
            TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(2131951939),
                    getString(2131951629),
                    "",
                    "-",
                    getString(2131951783),
                    this::goToHome, true,
                    flow,
                    this);
        } else {
            TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(2131951939),
                    getString(2131951629),
                    FallbackValue.of(tradeInDeviceDetails.getAbbRequest().getAwbNumber(), "").resolve(),
                    FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getReferenceID(), "-").resolve(),
                    getString(2131951783),
                    this::goToHome, true, flow, this);
        }
    }

    /**
     * Only the optional form gates the submit button, and it hides the button rather than
     * disabling it. With no optional form, nothing changes.
     */
    @Override
    public void onDone() {
        if (optionalForm != null) {
            binding.submitBtn.setVisibility(optionalForm.canProceed() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses the same factory arguments as buildRequiredForm. The difference is that the result is
     * stored in optionalForm, which changes validation and routing at submit.
     */
    private void buildOptionalForm(ArrayList<DeviceDetailField> fields,
                                   LinearLayout parent,
                                   boolean isLast) {
        optionalForm = FormFieldFactory.buildFields(this,
                fields,
                this,
                isLast,
                true, false, 2);
        optionalForm.attachTo(parent);
    }

    /**
     * Each call replaces remarksForm. The previous form stays attached to its container, but
     * submit code no longer reads it.
     */
    private void buildRequiredForm(ArrayList<DeviceDetailField> requiredFields,
                                   LinearLayout parent,
                                   boolean isLast) {
        remarksForm = FormFieldFactory.buildFields(this,
                requiredFields,
                this,
                isLast,
                true, false, 2);
        remarksForm.attachTo(parent);
    }

    /**
     * The candidate ID falls back to 0 and the request's ID falls back to 12, and equals compares
     * the Integer values. For example, a candidate of null and a request of null give 0 against
     * 12, which is no match.
     */
    private Boolean isSameSubCategory(ProductSubCategoryDetails productSubCategoryDetails) {
        Integer tradeInPracticeId =
                FallbackValue.of(productSubCategoryDetails.getProductSubCategoryID(), 0).resolve();
        Integer requestPracticeId = FallbackValue.of(tradeInDetails
                .getProduct().getProductSubCategoryID(), 12).resolve();
        return tradeInPracticeId.equals(requestPracticeId);
    }

    /**
     * Builds an item binder for the sub-category list and gives it the inherited imageLoader.
     */
    private ProductSubCategoryDetailsBinder createSubCategoryAdapter(SubCategoryItemData subCategoryItemData) {
        return new ProductSubCategoryDetailsBinder(subCategoryItemData, imageLoader);
    }

    /**
     * Applies the choice before dismissing, and dismisses only when the shared sheet exists.
     */
    private void onSubCategorySelected(int position, ProductSubCategoryDetails pcd) {
        applySubCategory(pcd);
        if (null != bottomSheet) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Clears activities above home so a back press cannot return to this review. The screen then
     * finishes with a custom transition.
     */
    private void goToHome() {
        Intent intent = HomeActivity.newIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772000, 2130772034);
        finish();
    }

    /**
     * With no cached list, this asks the presenter and returns without opening anything. A single
     * entry is applied directly. Otherwise a fresh adapter is built and shown in a searchable
     * sheet.
     */
    private void selectSubCategory() {
        if (null == subCategories || subCategories.isEmpty()) {
            presenter.fetchEligibleSubCategories(tradeInDetails, flow);
            return;
        }

        if (subCategories.size() == 1) {
            applySubCategory(subCategories.get(0));
        } else {
            showSubCategoryPicker(subCategories);
            if (null != subCategoryPicker) {
                showSearchableSheet(subCategoryPicker,
                        getString(2131953479),
                        getString(2131953169));
            }
        }
    }

    /**
     * Sends the offer's upgrade and validation IDs and the request ID, each falling back to -1
     * when null. Both success callbacks move on to continueDetailsFlow, so the next step runs only
     * after the server accepts.
     */
    private void requestOfferUpgrade(Offer offer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("TradeInUpgradeDetailID", FallbackValue.of(offer.getTradeInUpgradeDetailID(), -1).resolve());
        map.put("ValidationID", FallbackValue.of(offer.getValidationID(), -1).resolve());
        map.put("TradeInRequestID", FallbackValue.of(tradeInDetails.getTradeInRequest().getTradeInRequestId(), -1).resolve());
        new RegisterOfferRequest(null, tradeInDetails, flow).execute(map, this,
                new ApiRequest.ApiCallbackAdapter() {
                    @Override
                    public void onSuccess(String message, AlrelioResponse<?> response, HashMap<String, Object> headers) {
                        continueDetailsFlow();
                    }

                    @Override
                    public void onSuccessWithNullData(String message, AlrelioResponse<?> response, HashMap<String, Object> headers) {
                        continueDetailsFlow();
                    }
                });
    }

    /**
     * The upgrade call is skipped when there is no offer or its validation ID is 0. A null
     * validation ID also counts as 0, so an offer with a null ID goes straight to
     * continueDetailsFlow.
     */
    private void handleOffer(TradeInDeviceDetails tradeInDetails) {
        if (tradeInDetails.getOffer() == null || FallbackValue.of(tradeInDetails.getOffer().getValidationID(), 0).resolve() == 0) {
            continueDetailsFlow();
            return;
        }

        requestOfferUpgrade(tradeInDetails.getOffer());
    }

    /**
     * Choosing a sub-category resets everything that depends on it: the brand and product text,
     * both pickers and selectedBrand. It also shows the unique-ID input. Brands are fetched last,
     * so showBrands fills the cleared picker.
     */
    private void applySubCategory(ProductSubCategoryDetails productSubCategoryDetails) {
        binding.newDeviceLayout.setVisibility(View.VISIBLE);
        binding.detailsTitle.setVisibility(View.VISIBLE);
        binding.subCategoryLayout.setVisibility(View.VISIBLE);
        binding.subCategoryLayout.setSelected(true);
        binding.subCategoryText.setSelected(true);
        binding.subCategoryText.setText(productSubCategoryDetails.getProductSubCategory());
        binding.brandLayout.setVisibility(View.VISIBLE);
        binding.editBrand.setText("");
        binding.submitBtn.setEnabled(binding.checkbox.isChecked() && isBrandEntered());
        binding.modelLayout.setVisibility(View.VISIBLE);
        binding.editProductName.setSelected(false);
        binding.editProductName.setText("");
        // The model label joins two strings with a single space.
        binding.modelLabel.setText(String.format("%s %s", context.getString(2131952586), context.getString(2131952987)));
        binding.productUniqueIdLayout.setVisibility(View.VISIBLE);
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.editProductName, 0, 0, 0, 0);
        binding.productUniqueIdInput.setVisibility(View.VISIBLE);
        brandPicker = null;
        productPicker = null;
        selectedBrand = null;
        presenter.fetchTradeInBrands(productSubCategoryDetails.getProductSubCategoryID(), tradeInDetails);
    }

    /**
     * Builds a new filterable adapter on each call. selectSubCategory shows it only after checking
     * it is not null.
     */
    private void showSubCategoryPicker(ArrayList<ProductSubCategoryDetails> subCategories) {
        subCategoryPicker = new AdapterBuilder<>(context,
                ProductSubCategoryDetails.class,
                2131558775,
                this::createSubCategoryAdapter)
                .setFilterable(true)
                .setOnItemClickListener(this::onSubCategorySelected)
                .setItems(subCategories)
                .build();
    }

    /**
     * A sheet already showing is dismissed first, since the same bottomSheet is reused. Filtering
     * with "" clears any earlier search so all items show. Each text change then refilters and
     * notifies the adapter.
     */
    private void showSearchableSheet(BindingAdapter adapter, String title, String hint) {
        if (bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }

        adapter.getFilter().filter("");
        DialogUtils.showSearchableBottomSheet(bottomSheet, this, title
                , hint,
                "",
                adapter,
                null, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void afterTextChanged(Editable edt) {
                        adapter.getFilter().filter(edt);
                        adapter.notifyDataSetChanged();
                    }
                }, true, false, true);
    }

    /**
     * Updates the product field and closes the picker sheet. No server call follows.
     */
    private void onProductSelected(int position, Object entry) {
        ProductDeviceDetail selected = (ProductDeviceDetail) entry;
        selectProduct(selected);
        bottomSheet.dismiss();
    }

    /**
     * Picking a product sets the model text. The submit button rule still depends only on the
     * checkbox and the brand, not on the product.
     */
    private void selectProduct(ProductDeviceDetail product) {
        binding.editProductName.setText(product.toString());
        binding.editProductName.setSelected(true);
        binding.submitBtn.setEnabled(binding.checkbox.isChecked() && isBrandEntered());
    }

    /**
     * Does nothing until showBrands has built the picker, or after applySubCategory has cleared
     * it.
     */
    public void showBrandSearch() {
        if (brandPicker != null) {
            showSearchableSheet(brandPicker, getString(2131953428),
                    getString(2131953437));
        }
    }

    /**
     * Does nothing until showProducts has built the picker, or after a brand or sub-category
     * change has cleared it.
     */
    public void showProductSearch() {
        if (productPicker != null) {
            showSearchableSheet(productPicker, getString(2131953452),
                    getString(2131953439));
        }
    }

    /**
     * Gathers the brand name, unique ID and model into newDeviceDetails. It stops with a toast if
     * the unique ID matches the request's own, or if brand 28 is chosen with no ID. With nothing
     * gathered, it skips the update call and goes straight to submitCompletion.
     */
    private void submitNewDeviceDetails() {
        HashMap<String, Object> map = new HashMap<>();
        int brandId = 0;
        if (null != selectedBrand) {
            map.put("BrandName", selectedBrand.getBrandName());
            // Brand 28 requires the product unique ID to be entered
            brandId = selectedBrand.getBrandID() != null && selectedBrand.getBrandID().intValue() == 28 ? 1 : 0;
        }

        // The unique ID comes from the input even when the optional form is null, so it is checked
        // and sent on every path that reaches here.
        String productId = binding.productUniqueIdInput.getText().toString();
        if (!TextUtils.isEmpty(productId)) {

            if (TradeInHelper.INSTANCE.isSameProductUniqueId(productId, tradeInDetails)) {
                showToastMessage(context.getString(2131953908), true);
                return;
            } else {
                map.put("ProductUniqueID", productId);
            }

        } else if (brandId != 0) {
            showToastMessage(context.getString(2131953151), true);
            return;
        }

        String modelName = binding.editProductName.getText().toString();
        if (!TextUtils.isEmpty(modelName)) {
            map.put("ModelInfo", modelName);
        }

        // The request ID is added only when both the request and its ID are non-null. Otherwise
        // the body carries only newDeviceDetails.
        HashMap<String, Object> tradeInRequest = new HashMap<>();
        if (tradeInDetails.getTradeInRequest() != null && tradeInDetails.getTradeInRequest().getTradeInRequestId() != null) {
            tradeInRequest.put("TradeInRequestID", tradeInDetails.getTradeInRequest().getTradeInRequestId());
        }
        tradeInRequest.put("newDeviceDetails", map);
        // The check is on the inner device map, not on tradeInRequest, which always holds at least
        // newDeviceDetails.
        if (!map.isEmpty()) {
            new OfferUpdatePresenter(null)
                    .execute(tradeInRequest, this, new ApiRequest.ApiCallbackAdapter() {
                        // Only this callback moves on to submitCompletion. The null-data callback
                        // below does nothing.
                        @Override
                        public void onSuccess(String message,
                                              AlrelioResponse<?> response,
                                              HashMap<String, Object> headers) {
                            submitCompletion();
                        }

                        @Override
                        public void onSuccessWithNullData(String message,
                                                          AlrelioResponse<?> response,
                                                          HashMap<String, Object> headers) {

                        }
                    });
        } else {
            submitCompletion();
        }
    }

    /**
     * This validates the product unique ID field. submitOrConfirm calls it only when optionalForm
     * is not null.
     */
    private boolean isRemarksValid() {
        String productUniqueId = binding.productUniqueIdInput.getText().toString();
        // An empty unique ID is allowed. An all-digit value must pass the IMEI check, and any
        // other value must match the alphanumeric pattern, case-insensitively.
        if (TextUtils.isEmpty(productUniqueId)) {
            return true;
        }
        if (TextUtils.isDigitsOnly(productUniqueId)) {
            return AppUtils.isValidImei(productUniqueId);
        }
        return AppUtils.matchesPattern(productUniqueId, ConstantsKt.ALPHA_REGEX, true);
    }

    /**
     * Nothing is sent unless the trade-in request and remarksForm both exist. Remarks and user
     * info are added only when non-empty, and Type is added for home pickup. Flow 15 completes
     * through the presenter before Status is set. Other flows send Status TRADED_IN through
     * TradeInRequestUpdater.
     */
    private void submitCompletion() {
        HashMap<String, Object> parameters = new HashMap<>();
        if (tradeInDetails.getTradeInRequest() != null) {
            if (remarksForm != null) {
                parameters.put("TradeInRequestID", tradeInDetails.getTradeInRequest().getTradeInRequestId());
                // collectValues is read once per key, each time by the enum constant's name.
                String remarks = (String) remarksForm.collectValues().get(RequiredFields.RequiredFieldConstants.Remarks.name());
                if (!TextUtils.isEmpty(remarks)) {
                    parameters.put("Remarks", remarks);
                }

                String userInfo = (String) remarksForm.collectValues().get(RequiredFields.RequiredFieldConstants.UserInformation.name());
                if (!TextUtils.isEmpty(userInfo)) {
                    parameters.put("UserInfo", userInfo);
                }

                // The request type is compared ignoring case, so "home_pickup" also adds Type.
                if (null != tradeInDetails && null != tradeInDetails.getTradeInRequest() &&
                        tradeInDetails.getTradeInRequest().getTypeOfRequest(context).equalsIgnoreCase("HOME_PICKUP")) {
                    parameters.put("Type", "HOME_PICKUP");
                }

                // The completion event is tracked before the flow split, so flow 15 and the other
                // flows both record it with the remarks value.
                TradeInHelper.INSTANCE.trackTradeInEvent(
                        analytics,
                        "trade_in_completion",
                        tradeInDetails,
                        appPreferences.getUserId(),
                        "remarks",
                        remarks
                );

                // ABB completion goes through the presenter instead of the updater below, and
                // these parameters carry no Status.
                if (flow == 15) {
                    presenter.completeABB(parameters);
                    return;
                }
                parameters.put("Status", "TRADED_IN");
                new TradeInRequestUpdater(null, flow)
                        .execute(parameters, this, new ApiRequest.ApiCallbackAdapter() {
                            @Override
                            public void onSuccess(String message, AlrelioResponse<?> response, HashMap<String, Object> headers) {
                                bottomSheet.dismiss();
                                // The response data is cast to TradeInDeviceDetails. The dialog
                                // chosen below depends on which of its parts are present.
                                TradeInDeviceDetails tradeInDeviceDetails = (TradeInDeviceDetails) response.getData();

                                String paymentStatusDescription = getString(2131953965);

                                // A true direct-payout flag swaps in a different payment
                                // description, and null counts as false.
                                if (FallbackValue.of(tradeInDeviceDetails.isDirectPayout(), false).resolve()) {
                                    paymentStatusDescription = getString(2131953058);
                                }
                                // Payout details come first and show the payout reference with no
                                // AWB. Next, a trade-in request shows its AWB and reference with
                                // "" and "-" fallbacks. Otherwise generic placeholders are shown.
                                // Each confirm action returns home.
                                if (tradeInDeviceDetails.getCustomerPayoutDetails() != null) {
                                    TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(2131951939),
                                            paymentStatusDescription,
                                            "",
                                            FallbackValue.of(tradeInDeviceDetails.getCustomerPayoutDetails().getPayoutReferenceID(), "").resolve(),
                                            getString(2131951783),
                                            this::returnHomeAfterPayout, false, flow, ReviewTradeInDetailsActivity.this);
                                } else if (tradeInDeviceDetails.getTradeInRequest() != null) {
                                    TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(2131951939),
                                            paymentStatusDescription,
                                            FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getAwbNumber(), "").resolve(),
                                            FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getReferenceID(), "-").resolve(),
                                            getString(2131951783),
                                            this::returnHomeAfterTradeIn, true, flow, ReviewTradeInDetailsActivity.this);
                                } else {
                                    TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(2131951939),
                                            getString(2131953965),
                                            "",
                                            "-",
                                            getString(2131951783),
                                            this::returnHomeAfterPayoutDefault, true, flow, ReviewTradeInDetailsActivity.this);
                                }
                            }

                            @Override
                            public void onSuccessWithNullData(String message, AlrelioResponse<?> response, HashMap<String, Object> headers) {
                                // A success with no data still closes the sheet and shows the
                                // default dialog with "-" as the reference.
                                bottomSheet.dismiss();
                                TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(2131951939),
                                        getString(2131953965),
                                        "",
                                        "-",
                                        getString(2131951783),
                                        this::returnHomeAfterNullData, true, flow, ReviewTradeInDetailsActivity.this);
                            }

                            private void returnHomeAfterPayoutDefault() {
                                goToHome();
                            }

                            private void returnHomeAfterTradeIn() {
                                goToHome();
                            }

                            private void returnHomeAfterPayout() {
                                goToHome();
                            }

                            private void returnHomeAfterNullData() {
                                goToHome();
                            }
                        });
            }
        }
    }

    /**
     * Tracks the completion event before showing the dialog. The reference ID falls back to "".
     */
    @Override
    public void onGarmevoLoaded(Garmevo garmevo) {
        // The success dialog appears only when the loaded garmevo carries its request. The dialog
        // is always given flow 13.
        if (garmevo != null && garmevo.getGarmevoRequest() != null) {
            TradeInHelper.INSTANCE.trackLiquidatorEvent(analytics, "garmevo_completion", appPreferences.getUserId(), UserSession.isLiquidator(), "garmevo_completion", true);
            TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(2131951939),
                    getString(2131953910),
                    "",
                    FallbackValue.of(garmevo.getGarmevoRequest().getTradeInReferenceID(), "").resolve(),
                    getString(2131951783),
                    this::goToHome,
                    true,
                    13,
                    this);
        }
    }

    /**
     * Runs only for flow 13 with a garmevo request, so initView can call it in any flow. A null
     * reference ID is sent as "".
     */
    private void fetchGarmevoDetails() {
        if (flow == 13 && garmevoRequest != null) {
            presenter.fetchGarmevoDetails(FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").resolve(), appPreferences.getUserId());
        }
    }

    /**
     * The submit button always lands here, and the checkbox state picks the branch.
     */
    public void submitOrConfirm() {
        // A ticked checkbox drives the trade-in paths. An unticked checkbox is used only by the
        // garmevo flow, where the declaration layout is hidden.
        if (binding.checkbox.isChecked()) {
            // The unique ID is validated only when an optional form exists. An invalid value stops
            // the submit with a toast.
            if (optionalForm != null) {
                if (!isRemarksValid()) {
                    showToastMessage(context.getString(2131952587), true);
                    return;
                }
            }

            // In flows 8 and 14, a direct payout, read into isHomePickup with null as false, asks
            // for confirmation before the offer step. Otherwise the offer step runs at once. Flow
            // 15 skips offer handling and goes straight to the details step.
            if ((flow == 8 || flow == 14) && tradeInDetails
                    .getTradeInRequest() != null) {

                boolean isHomePickup = FallbackValue.of(tradeInDetails.isDirectPayout(), false).resolve();
                if (isHomePickup) {
                    DialogUtils.showConfirmationDialog(bottomSheet, this, 0,
                            context.getString(2131952050),
                            "",
                            context.getString(2131952667),
                            context.getString(2131951956),
                            false, this::submitTradeInDetails);
                } else {
                    handleOffer(tradeInDetails);
                }
            } else if (flow == 15) {
                continueDetailsFlow();
            }
        } else {
            // Garmevo actions need flow 13, the garmevo extra, and a built required form to read
            // Remarks and UserInformation from.
            if (flow == 13 && garmevoRequest != null && remarksForm != null) {
                String remarks = (String) remarksForm.collectValues().get(RequiredFields.RequiredFieldConstants.Remarks.name());
                String userInfo = (String) remarksForm.collectValues().get(RequiredFields.RequiredFieldConstants.UserInformation.name());
                // A changed amount sends the garmevo for approval. An unchanged amount completes
                // it directly, with null remarks or user info sent as empty strings.
                if (isAmountDifferent) {
                    submitGarmevo();
                } else {
                    TradeInHelper.INSTANCE.trackLiquidatorEvent(
                            analytics,
                            "garmevo_review_details",
                            appPreferences.getUserId(),
                            UserSession.isLiquidator(),
                            "remarks",
                            remarks
                    );
                    presenter.completeGarmevo(FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").resolve(), FallbackValue.of(remarks, "").resolve(), FallbackValue.of(userInfo, "").resolve());
                }
            }
        }
    }

    /**
     * Sends nothing when the request or its trade-in request ID is missing. The ID still goes
     * through a fallback of 0.
     */
    private void submitGarmevo() {
        HashMap<String, Object> parameters = new HashMap<>();
        if (garmevoRequest != null && garmevoRequest.getTradeinRequestID() != null) {
            parameters.put("TradeInRequestID", FallbackValue.of(garmevoRequest.getTradeinRequestID(), 0).resolve());
            // The garmevo is moved to PENDING_FOR_CONFIRMATION. Both success paths show the same
            // dialog, which stays open until the user returns home.
            parameters.put("Status", "PENDING_FOR_CONFIRMATION");
            // The current flow is passed to GarmevoPresenter. Both callbacks track the approval
            // event, close the sheet and show a dialog whose confirm action returns home.
            new GarmevoPresenter(null, flow).execute(parameters, this, new ApiRequest.ApiCallbackAdapter() {
                @Override
                public void onSuccess(String message, AlrelioResponse<?> response, HashMap<String, Object> headers) {
                    bottomSheet.dismiss();
                    TradeInHelper.INSTANCE.trackLiquidatorEvent(analytics, "garmevo_sent_for_store_approval", appPreferences.getUserId(), UserSession.isLiquidator(), "request_sent_for_store_approval", true);
                    TradeInHelper.INSTANCE.showRequestSuccessDialog(context.getString(2131953321),
                            context.getString(2131953343), "", "",
                            getString(2131951783),
                            this::returnHomeAfterGarmevo, false, flow, ReviewTradeInDetailsActivity.this);
                }

                @Override
                public void onSuccessWithNullData(String message, AlrelioResponse<?> response, HashMap<String, Object> headers) {
                    bottomSheet.dismiss();
                    TradeInHelper.INSTANCE.trackLiquidatorEvent(analytics, "garmevo_sent_for_store_approval", appPreferences.getUserId(), UserSession.isLiquidator(), "request_sent_for_store_approval", true);
                    TradeInHelper.INSTANCE.showRequestSuccessDialog(context.getString(2131953321),
                            context.getString(2131953343), "", "",
                            getString(2131951783),
                            this::returnHomeAfterGarmevoNoData, false, flow, ReviewTradeInDetailsActivity.this);
                }

                private void returnHomeAfterGarmevo() {
                    goToHome();
                }

                private void returnHomeAfterGarmevoNoData() {
                    goToHome();
                }
            });
        }
    }

    /**
     * The new-device step runs whenever an optional form exists or the brand check passes. For
     * example, with no optional form and the brand row hidden, isBrandEntered is true, so
     * submitNewDeviceDetails runs. submitCompletion is reached directly only when the brand row is
     * visible and empty and no optional form exists.
     */
    private void continueDetailsFlow() {
        if (optionalForm != null || isBrandEntered()) {
            submitNewDeviceDetails();
        } else {
            submitCompletion();
        }

    }
}
