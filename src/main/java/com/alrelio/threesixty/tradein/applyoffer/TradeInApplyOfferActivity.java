/*
 * Lets the user attach a trade-in offer to a device by choosing an MPN, a payment mode and, in one
 * flow, a collection type, and by typing or scanning the product's unique identifier. onCreate
 * reads the extras and only then builds the view. Every selection and keystroke runs isInputValid
 * again to decide whether submit is enabled. Submitting either returns the offer at once or asks
 * the presenter to check it, and onOfferValid handles a valid result. finishWithOffer then either
 * gives the filled-in offer back to the caller as the result or, when retry is set, posts the
 * details to the server and opens the review screen.
 */
package com.alrelio.threesixty.tradein.applyoffer;

import app.util.IntentExtras;
import app.util.DialogUtils;
import app.util.AppUtils;
import app.util.ApiRequest;
import app.util.FallbackValue;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.models.Mpn;
import com.alrelio.threesixty.tradein.models.Offer;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.inject.Inject;

import app.tradein.offer.TradeInOfferPresenter;
import app.tradein.offer.TradeInView;
import app.tradein.offer.TextWithIconViewHolder;

import app.binding.ActivityTradeInApplyOfferBinding;
import app.binding.ImageCardLayout;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import app.tradein4.OfferUpdatePresenter;

import base.BaseView2;

import tradein.helpers.TradeInHelper;

import config.AppConstants;

import alrelio.base.sdk.common.constants.ConstantsKt;
import alrelio.scanner.sdk.Scanner;
import alrelio.scanner.sdk.ScannerCallback;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType;
import alrelio.scanner.sdk.model.ScannerParameters;
import alrelio.scanner.sdk.model.ScannerRequestFields;
import static alrelio.scanner.sdk.ConstantsKt.FAILURE_CODE_TECHNICAL_ERROR;

/**
 * Serves as the view for the injected presenter and as the one click listener for every tappable
 * control registered in setupListeners.
 */
public class TradeInApplyOfferActivity extends BaseActivity2 implements TradeInView, View.OnClickListener,BaseView2.ActionCallback {
    /**
     * Set through injectComponent, and TradeInApplyOfferActivityInjector can also assign it
     * directly.
     */
    @Inject
    TradeInOfferPresenter presenter;
    private ActivityTradeInApplyOfferBinding binding;
    private TradeInDeviceDetails deviceDetails;
    /**
     * Never null or empty once initView runs, because readIntentExtras backs out in either case.
     */
    private ArrayList<Mpn> mpnList;
    private Offer offer;
    /**
     * Null until an MPN is picked or auto-picked. It drives the input type, the filters, the
     * validation rule, the brand check and the scanner request fields.
     */
    private Mpn selectedMpn;
    /**
     * Decides in finishWithOffer whether the offer goes back to the caller or is posted to the
     * server.
     */
    private boolean retry = false;
    /**
     * Defaults to -1 when the extra is missing, and only the value 8 can show the collection type
     * row.
     */
    private int flow;

    /**
     * The keys written here are the ones readIntentExtras reads. A mismatched key leaves the
     * details, offer or list null, which makes the screen back out, or leaves retry false and flow
     * at -1.
     */
    public static Intent newIntent(Context context, TradeInDeviceDetails deviceDetails, Offer offer, ArrayList<Mpn> mpnList, boolean retry, int flow) {
        Intent intent = new Intent(context, TradeInApplyOfferActivity.class);
        intent.putExtra("tradeInDeviceDetails", deviceDetails);
        intent.putExtra("Offer", offer);
        intent.putExtra("MpnsList", mpnList);
        intent.putExtra("retry", retry);
        intent.putExtra("flow", flow);
        return IntentExtras.prepareIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because a successful read goes straight
        // into initView, which writes to it.
        binding = (ActivityTradeInApplyOfferBinding) inflateBinding(R.layout.activity_trade_in_apply_offer);
        readIntentExtras();
    }

    public void initView() {
        final String tradeInReferenceId = TradeInHelper.INSTANCE.getTradeInReferenceId(deviceDetails);
        SystemBarInfoBuilder.setToolbarSubTitle(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, tradeInReferenceId));
        refreshSystemBars();
        setupListeners();
        binding.tvOfferName.setText(offer.getOfferName());
        binding.tvOfferDescription.setText(offer.getOfferDescription());

        // The collection type row, and with it the required selection in isInputValid, appears
        // only for flow 8 with deferred collection on. A null flag is resolved with false as the
        // fallback.
        binding.collectionTypeLayout.setVisibility(flow == 8
                && FallbackValue.of(offer.isDeferredDeviceCollection(),false).resolve() ? View.VISIBLE : View.GONE);

        binding.tvProductUniqueIdLabel.setText(getString(R.string.label_enter_product_unique_id, getString(R.string.label_imei_serial)));

        // This first length cap comes from the traded-in device, not the MPN: 15 for a smartphone,
        // otherwise 12 for an Apple brand, otherwise 50. configureInputField replaces it once an
        // MPN is chosen.
        int maxLength = deviceDetails.isSmartPhoneSubcategory()
                ? 15
                : (deviceDetails.isAppleBrand() ? 12 : 50);
        binding.etProductUniqueId.setFilters(new InputFilter[]{
                AppUtils.getCodeFilter(),
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(maxLength)
        });
        // The identifier field and scan icon stay disabled until an MPN is selected, so a scan
        // never starts without selectedMpn set.
        setInputsEnabled(false);

        // With a single MPN there is nothing to choose, so it is selected here, and the MPN field
        // is made unclickable so its sheet cannot be opened.
        if (mpnList.size() == 1) {
            selectedMpn = mpnList.get(0);
            binding.tvMpnInput.setText(mpnList.get(0).getMPN());
            configureInputField();
            updateSubmitButton();
            setInputsEnabled(true);
            binding.tvMpnInput.setClickable(false);
        }
    }

    /**
     * Sets up the identifier field for the selected MPN and replaces the filters set in initView.
     * A mobile MPN gets numeric input unless Apple, a 15-character cap and an IMEI or IMEI/serial
     * label. Any other MPN gets text input, with 12 characters and the alphanumeric filter for
     * Apple or 50 and the code filter otherwise, and a serial number label. Example: a non-mobile,
     * non-Apple MPN gives text input capped at 50.
     */
    private void configureInputField() {
        if (selectedMpn != null) {
            // A missing subcategory is resolved with 0 as its fallback before the comparison.
            int productSubcategoryId = FallbackValue.of(selectedMpn.getProductSubcategoryID(), 0).resolve();
            if (productSubcategoryId == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE) {
                binding.etProductUniqueId.setInputType(isAppleBrand() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
                binding.etProductUniqueId.setFilters(new InputFilter[]{
                        AppUtils.getAlphanumFilter(),
                        new InputFilter.AllCaps(),
                        new InputFilter.LengthFilter(15)
                });
                if (isAppleBrand()) {
                    binding.tvProductUniqueIdLabel.setText(getString(R.string.label_enter_product_unique_id, getString(R.string.label_imei_serial)));
                } else {
                    binding.tvProductUniqueIdLabel.setText(getString(R.string.label_enter_product_unique_id, getString(R.string.label_imei)));
                }
            } else {
                binding.etProductUniqueId.setInputType(InputType.TYPE_CLASS_TEXT);
                binding.etProductUniqueId.setFilters(new InputFilter[]{
                        isAppleBrand() ? AppUtils.getAlphanumFilter() : AppUtils.getCodeFilter(),
                        new InputFilter.AllCaps(),
                        new InputFilter.LengthFilter(isAppleBrand() 
                                ? 12
                                : 50 )
                });
                binding.tvProductUniqueIdLabel.setText(getString(
                        R.string.label_enter_product_unique_id,
                        getString(R.string.label_serial_number)
                ));
            }
        } else {
            // Without an MPN the label is left as it was, and input is capped at 16 alphanumeric
            // characters.
            binding.etProductUniqueId.setInputType(InputType.TYPE_CLASS_TEXT);
            binding.etProductUniqueId.setFilters(new InputFilter[]{
                    AppUtils.getAlphanumFilter(),
                    new InputFilter.AllCaps(),
                    new InputFilter.LengthFilter(16)
            });
        }
    }

    /**
     * The three pickers differ only in item type, items and click handler, and each handler stores
     * the pick and dismisses the sheet. They are filterable so a search field can narrow the list.
     */
    private BindingAdapter<Mpn, ImageCardLayout> createMpnPicker(final ArrayList<Mpn> mpnList) {
        return new AdapterBuilder<Mpn, ImageCardLayout>(screenContext, Mpn.class, R.layout.text_with_icon, TextWithIconViewHolder::new)
                .setFilterable(true)
                .setOnItemClickListener(this::onMpnSelected)
                .setItems(mpnList)
                .build();
    }

    private BindingAdapter<String, ImageCardLayout> createPaymentModePicker(final List<String> paymentModes) {
        return new AdapterBuilder<String, ImageCardLayout>(screenContext, String.class, R.layout.text_with_icon, TextWithIconViewHolder::new)
                .setFilterable(true)
                .setOnItemClickListener(this::onPaymentModeSelected)
                .setItems(paymentModes)
                .build();
    }

    private BindingAdapter<String, ImageCardLayout> createCollectionTypePicker(final List<String> collectionTypes) {
        return new AdapterBuilder<String, ImageCardLayout>(screenContext, String.class, R.layout.text_with_icon, TextWithIconViewHolder::new)
                .setFilterable(true)
                .setOnItemClickListener(this::onCollectionTypeSelected)
                .setItems(collectionTypes)
                .build();
    }

    /**
     * Called after each picker selection. The text watcher in setupListeners applies its own
     * variant for typed and scanned input.
     */
    private void updateSubmitButton() {
        binding.gvApplyOfferSubmit.setEnabled(isInputValid());
    }

    /**
     * Besides returning a result, this can show toasts, and it runs on every keystroke, so an
     * error toast can appear while typing.
     */
    private boolean isInputValid() {
        String currentInput = binding.etProductUniqueId.getText().toString().trim();
        // An identifier matching the traded-in device is rejected before any format check.
        if(TradeInHelper.INSTANCE.isSameProductUniqueId(currentInput, deviceDetails )) {
            showToastMessage(screenContext.getString(R.string.error_product_unique_id_duplicate),true);
            return false;
        }

        boolean isValidInput = isValidIdentifier(currentInput);

        // The invalid IMEI toast is limited to a complete 15-digit mobile entry that still fails
        // validation, so partial typing stays silent. Example: 14 digits give no toast, while 15
        // digits that fail do.
        if (selectedMpn != null
                && FallbackValue.of(selectedMpn.getProductSubcategoryID(), 0).resolve() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE
                && TextUtils.isDigitsOnly(currentInput) && !isValidInput
                && currentInput.length() == 15){
            showToastMessage(screenContext.getString(R.string.error_invalid_imei),true);
        }

        // Every part must be present: a valid identifier, an MPN and a payment mode, plus a
        // collection type only while its row is visible.
        return isValidInput
                && !TextUtils.isEmpty(binding.tvMpnInput.getText())
                && !TextUtils.isEmpty(binding.tvPaymentModeLabel.getText())
                && (binding.collectionTypeLayout.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(binding.tvCollectionTypeLabel.getText()));
    }

    /**
     * A fresh adapter is built for each opening. Each search keystroke filters it again, and a
     * pick goes through onMpnSelected.
     */
    private void showMpnSheet() {
        final BindingAdapter<Mpn, ImageCardLayout> mpnPicker = createMpnPicker(mpnList);
        DialogUtils.showSearchableListSheet(bottomSheet, this, getString(R.string.modal_sheet_title_select_mpn), mpnPicker,
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        mpnPicker.getFilter().filter(s);
                        mpnPicker.notifyDataSetChanged();
                    }
                });
    }

    private void showPaymentModeSheet() {
        // readIntentExtras has already backed out if this list is null or empty.
        BindingAdapter<String, ImageCardLayout> paymentModePicker = createPaymentModePicker(offer.getPaymentModes());
        DialogUtils.showListSheet(bottomSheet, this, getString(R.string.modal_sheet_title_select_payment_mode),
                "", paymentModePicker, null);
    }

    private void showCollectionTypeSheet() {
        // The sheet lists display names, and finishWithOffer maps the chosen one back to a type
        // through findTypeByDisplayText.
        BindingAdapter<String, ImageCardLayout> collectionTypePicker = createCollectionTypePicker(
                TradeInHelper.INSTANCE.getDisplayNames(this));
        DialogUtils.showListSheet(bottomSheet, this, getString(R.string.modal_sheet_title_select_collection_type), "",
                collectionTypePicker, null);
    }

    /**
     * The enabled state also shows or hides the scan icon and swaps the border drawable between
     * the primary and gray styles.
     */
    private void setInputsEnabled(Boolean enabled) {
        binding.ivScanBarcodeImageView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        binding.etProductUniqueId.setEnabled(enabled);
        binding.productUniqueIdLayout.setBackground( ContextCompat.getDrawable(
                screenContext,
                enabled ? R.drawable.bg_primary_light_border_8 : R.drawable.bg_gray_border_8
        ));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each id here belongs to a view registered in setupListeners, and any other id is
        // ignored.
        switch (view.getId()){
            case R.id.iv_scan_barcode_image_view:
                startDeviceScan();
                break;
            case R.id.tv_payment_mode_label:
                showPaymentModeSheet();
                break;
            case R.id.tv_mpn_input:
                showMpnSheet();
                break;
            case R.id.gv_apply_offer_submit:
                submitOffer();
                break;
            case R.id.tv_collection_type_label:
                showCollectionTypeSheet();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: missing details or offer, then a null
     * or empty MPN list, then missing payment modes. Each failure shows a toast and goes back, and
     * initView runs only when all of them pass.
     */
    private void readIntentExtras() {
        final Intent intent = getIntent();
        IntentExtras.verifyIntent(getIntent(), this);
        deviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        offer = intent.getParcelableExtra("Offer");
        mpnList = intent.getParcelableArrayListExtra("MpnsList");
        retry = getIntent().getBooleanExtra("retry", false);
        flow = getIntent().getIntExtra("flow", -1);

        if(deviceDetails == null
                || offer == null) {
            showToastMessage(getString(R.string.error_something_went_wrong), true);
            onBackPressed();
        }
        else if(mpnList == null || mpnList.isEmpty()) {
            showToastMessage(getString(R.string.error_getting_mpn_list), true);
            onBackPressed();
        }
        else if (offer.getPaymentModes() == null || offer.getPaymentModes().isEmpty()) {
            showToastMessage(getString(R.string.error_something_went_wrong), true);
            onBackPressed();
        } else{
            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling this calls finishWithOffer(null). Outside retry that
        // sets RESULT_OK with a null Offer extra, and in retry mode a null offer posts nothing.
        super.onBackPressed();
        finishWithOffer(null);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(R.string.title_apple_trade_in))
                .setToolbarTitleColorRes(R.color.gray)
                .setToolbarColorRes(R.color.white)
                .setNavigationBarColorRes(R.color.transparentwithblackpointsix)
                .setNavigationIcon(R.drawable.ic_close_24)
                .setShowFaq(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean isToolbarHidden() {
        return false;
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_LONG, isError);
    }

    @Override
    public BaseView2 getPresenter() {
        return this;
    }

    @Override
    public void onOfferValid() {
        finishWithOffer(offer);
    }

    @Override
    public void onOfferInvalid() {
        // Not required
    }

    @Override
    public void showConfirmDialog(String title, String message, String positiveText, Boolean showCancelButton,
            Runnable yesCallback) {
                // Shown on the shared bottom sheet with an empty second button text.
                DialogUtils.showSimpleActionSheet(bottomSheet, this, title, message, positiveText, "", showCancelButton, yesCallback, null, null);
    }

    @Override
    public BottomSheetDialog getErrorSheet() {
        return bottomSheet;
    }

    /**
     * selectedMpn must be set before configureInputField and setInputsEnabled, since the field
     * setup and isAppleBrand both read it. Text already typed is kept and checked again by
     * updateSubmitButton.
     */
    private void onMpnSelected(int position, Object mpn) {
        selectedMpn = (Mpn) mpn;
        binding.tvMpnInput.setText(mpn.toString());
        configureInputField();
        setInputsEnabled(true);
        updateSubmitButton();
        bottomSheet.dismiss();
    }

    private void onPaymentModeSelected(int position, Object mode) {
        binding.tvPaymentModeLabel.setText(mode.toString());
        bottomSheet.dismiss();
        updateSubmitButton();
    }

    private void onCollectionTypeSelected(int position, Object type) {
        binding.tvCollectionTypeLabel.setText(type.toString());
        bottomSheet.dismiss();
        updateSubmitButton();
    }

    /**
     * A validation ID of 0, or all three inputs empty, returns the offer without the presenter
     * check. Otherwise the presenter checks it and onOfferValid handles a valid result. A null
     * validation ID is resolved with 1 as the fallback, so it goes to the presenter. Example:
     * validation ID 0 skips the check even with every field filled.
     */
    private void submitOffer() {
        int validationId = FallbackValue.of(offer.getValidationID(), 1).resolve();
        if((TextUtils.isEmpty(binding.tvPaymentModeLabel.getText()) && TextUtils.isEmpty(binding.tvMpnInput.getText()) 
                && TextUtils.isEmpty(binding.etProductUniqueId.getText().toString().trim()))
        || validationId == 0) {
            finishWithOffer(offer);
        }   else {
            // A null offer ID is sent as 0, the identifier is trimmed, and the MPN is sent as the
            // text shown in the field.
            presenter.checkOfferValidity((int)
                    FallbackValue.of(offer.getTradeInUpgradeOfferID(), 0).resolve(), binding.tvMpnInput.getText().toString(),
                    binding.etProductUniqueId.getText().toString().trim(), deviceDetails);
        }
    }

    /**
     * The parameter shadows the offer field, so a null argument, as passed from back navigation,
     * skips all copying.
     */
    private void finishWithOffer(Offer offer) {
        // Outside retry, the user's choices are copied onto the offer, which is returned to the
        // caller as the result, and then the screen closes.
        if(!retry) {
            if(offer != null){
                // The identifier is stored trimmed. The MPN and its ID come only from selectedMpn,
                // and the payment mode and collection type are copied only when their labels hold
                // text.
                offer.setProductUniqueId(binding.etProductUniqueId.getText().toString().trim());
                if(selectedMpn != null) {
                    offer.setMPN(selectedMpn.getMPN());
                    offer.setTradeInUpgradeMPNID(selectedMpn.getTradeInUpgradeMPNID());
                }
                if(!TextUtils.isEmpty(binding.tvPaymentModeLabel.getText().toString())){
                    offer.setSelectedPaymentMode(binding.tvPaymentModeLabel.getText().toString());
                }
                if(!TextUtils.isEmpty(binding.tvCollectionTypeLabel.getText().toString())) {
                    // The label holds a display name, so it is mapped back to a type, and a null
                    // or empty result leaves the offer's type unchanged.
                    String type = TradeInHelper.INSTANCE.findTypeByDisplayText(binding.tvCollectionTypeLabel.getText().toString(), screenContext);
                    if (type != null && !type.isEmpty()) {
                        offer.setDeviceCollectionType(type);
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("Offer", offer);
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.fade_out, com.alrelio.uicomponent.R.anim.slide_down);        }
        else {
            if(offer != null) {
                HashMap<String, Object> offerDetails = new HashMap<>();
                offerDetails.put("TradeInUpgradeOfferID", FallbackValue.of(offer.getTradeInUpgradeOfferID(), -1).resolve());
                // The MPN ID is looked up on the offer from the MPN text rather than taken from
                // selectedMpn. Missing numbers are resolved with -1 and missing strings with an
                // empty string.
                offerDetails.put("TradeInUpgradeMPNID", FallbackValue.of(offer.getTradeInUpgradeMpnID(binding.tvMpnInput.getText().toString()), -1).resolve());
                offerDetails.put("ProductUniqueID", FallbackValue.of(binding.etProductUniqueId.getText().toString(), "").resolve());
                offerDetails.put("MPN", FallbackValue.of(binding.tvMpnInput.getText().toString(), "").resolve());
                offerDetails.put("ValidationID", FallbackValue.of(offer.getValidationID(), -1).resolve());
                offerDetails.put("TradeInUpgradeOfferRangeID", FallbackValue.of(offer.getTradeInUpgradeOfferRangeID(), -1).resolve());

                HashMap<String, Object> offerWrapper = new HashMap<>();
                // TradeInRequestID is left out of the wrapper entirely when the device details
                // carry no request.
                if (deviceDetails != null && deviceDetails.getTradeInRequest() != null) {
                    offerWrapper.put("TradeInRequestID", FallbackValue.of(deviceDetails.getTradeInRequest().getTradeInRequestId(), -1).resolve());
                }
                offerWrapper.put("offerDetails", offerDetails);

                new OfferUpdatePresenter(null).execute(offerWrapper, this, new ApiRequest.ApiCallbackAdapter() {
                    @Override
                    public void onSuccess(String apiTag, AlrelioResponse<?> response, HashMap<String, Object> responseBody) {
                        startActivity(ReviewTradeInDetailsActivity.createTradeInIntent(screenContext, deviceDetails, flow));
                        overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
                    }

                    @Override
                    public void onSuccessWithNullData(String apiTag, AlrelioResponse<?> response, HashMap<String, Object> responseBody) {
                    }
                });
            }
        }
    }

    /**
     * The scan callback writes into the identifier field, which fires the text watcher and so
     * checks the input again and may enable submit.
     */
    private void startDeviceScan() {
        Scanner.getInstance().startScanner(this, buildScannerParameters(), new ScannerCallback() {
            @Override
            public void onRetrievalOfUniqueIds(Set<DeviceUniqueIdentifier> deviceUniqueIdentifierSet) {
                if (deviceUniqueIdentifierSet != null) {

                    // Identifiers are keyed by their type name so that the preferred one can be
                    // picked below.
                    HashMap<String, String> map = (HashMap<String, String>) deviceUniqueIdentifierSet
                            .stream().collect(
                                    Collectors.toMap(d -> d.getType().getTypeName(),
                                            DeviceUniqueIdentifier::getValue));
                    String id = "";
                    // A mobile MPN prefers IMEI1, then IMEI2, then the serial number only for
                    // Apple, and any other MPN takes the serial number. Example: a non-Apple phone
                    // with only IMEI2 gives IMEI2. With neither IMEI, id stays empty and the field
                    // is left untouched.
                    if (selectedMpn != null
                            && FallbackValue.of(selectedMpn.getProductSubcategoryID(), 0).resolve() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE) {
                        if (!TextUtils.isEmpty(map.getOrDefault(DeviceUniqueIdentifierType.IMEI1.getTypeName(), ""))) {
                            id = map.getOrDefault(DeviceUniqueIdentifierType.IMEI1.getTypeName(), "");
                        } else if (!TextUtils.isEmpty(map.getOrDefault(DeviceUniqueIdentifierType.IMEI2.getTypeName(), ""))) {
                            id = map.getOrDefault(DeviceUniqueIdentifierType.IMEI2.getTypeName(), "");
                        }  else if(isAppleBrand()){
                            id = map.getOrDefault(DeviceUniqueIdentifierType.SERIAL_NUMBER.getTypeName(), "");
                        }
                    }
                    else {
                        id = map.getOrDefault(DeviceUniqueIdentifierType.SERIAL_NUMBER.getTypeName(), "");
                    }

                    // The input type is switched to text while the value is written and then set
                    // back to the mobile setting that configureInputField uses. Clearing and then
                    // appending leaves the cursor after the id.
                    if(!TextUtils.isEmpty(id)) {
                        binding.etProductUniqueId.setInputType(InputType.TYPE_CLASS_TEXT);
                        binding.etProductUniqueId.setText("");
                        binding.etProductUniqueId.append(id);
                        if (selectedMpn != null
                                && (int) FallbackValue.of(selectedMpn.getProductSubcategoryID(), 0)
                                        .resolve() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE) {
                            binding.etProductUniqueId.setInputType(isAppleBrand() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int scannerFailureType) {
                // Only a technical error is reported, and any other failure code is ignored.
                if (scannerFailureType == FAILURE_CODE_TECHNICAL_ERROR) {
                    showToastMessage(screenContext.getString(R.string.error_something_went_wrong), true);
                }
            }

            @Override
            public void sendAnalyticsEvent(String event, HashMap<String, Object> params) {
                // Every event with parameters is tagged with the trade-in flow before logging, and
                // events with null params are logged unchanged.
                if (params != null) {
                    params.put("flow", "trade_in");
                }
                analyticsManager.logEvent(event, params);
            }
        },
                null, 0);
    }

    /**
     * The request fields match the identifier choice in startDeviceScan: IMEI1 and IMEI2 for a
     * mobile MPN, plus the serial number for Apple, or only the serial number for any other MPN.
     * With no MPN the set stays empty.
     */
    private ScannerParameters buildScannerParameters() {
        HashSet<ScannerRequestFields> scannerRequestFieldsList = new HashSet<>();

        if (selectedMpn != null) {
            int productSubcategoryId = FallbackValue.of(selectedMpn.getProductSubcategoryID(), 0).resolve();

            if (productSubcategoryId == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE) {
                scannerRequestFieldsList
                        .add(new ScannerRequestFields(DeviceUniqueIdentifierType.IMEI1, false, false, ""));
                scannerRequestFieldsList
                        .add(new ScannerRequestFields(DeviceUniqueIdentifierType.IMEI2, false, false, ""));

                if (isAppleBrand()) {
                    scannerRequestFieldsList.add(
                            new ScannerRequestFields(DeviceUniqueIdentifierType.SERIAL_NUMBER, false, true, ""));
                }
            } else {
                scannerRequestFieldsList
                        .add(new ScannerRequestFields(DeviceUniqueIdentifierType.SERIAL_NUMBER, false, true, ""));
            }
        }

        ScannerParameters scannerParameters = new ScannerParameters();
        scannerParameters.setRequestFieldsList(scannerRequestFieldsList);
        // 10 seconds, which is 10000 ms.
        scannerParameters.setScanTimeoutInMillis(TimeUnit.SECONDS.toMillis(10));
        scannerParameters.setInstructionText(String.format(screenContext.getString(R.string.text_bar_code_scanning_instruction),
                screenContext.getString(R.string.label_service)));
        scannerParameters.setShowReviewScreen(Boolean.FALSE);
        return scannerParameters;
    }

    /**
     * Apple is judged from the selected MPN's brand, not from the traded-in device. With no MPN
     * this returns false, and a null brand is compared as -1.
     */
    private boolean isAppleBrand() {
        return selectedMpn != null
                && (int) FallbackValue.of(selectedMpn.getBrandID(), -1).resolve()
                        == ConstantsKt.APPLE_BRAND_ID;
    }

    /**
     * For a mobile MPN, Apple accepts either the numeric check with length 15 or the serial
     * format, and other brands accept only the numeric check. For any other MPN, Apple needs the
     * serial format and other brands need at least 5 characters. Example: "AB12" fails for a
     * non-Apple, non-mobile MPN, while "AB123" passes.
     */
    private boolean isValidIdentifier(String input) {
        if (selectedMpn != null
                && FallbackValue.of(selectedMpn.getProductSubcategoryID(), 0).resolve() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE
        ) {
            if(isAppleBrand()) {
                return AppUtils.isValidNumericId(input, 15) ||
                        AppUtils.isValidAlphanumericLength(input,
                                AppConstants.SERIAL_FORMAT, true);
            }
            else {
                return AppUtils.isValidNumericId(input, 15);
            }
        }
        else{
            if(isAppleBrand()) {
                return AppUtils.isValidAlphanumericLength(input,
                        AppConstants.SERIAL_FORMAT, true);
            }
            return !TextUtils.isEmpty(input) && input.length() >= 5;
        }
    }

    /**
     * Registers the activity as click listener for every control that onClick handles, and watches
     * the identifier field.
     */
    public void setupListeners() {
        binding.tvPaymentModeLabel.setOnClickListener(this);
        binding.tvCollectionTypeLabel.setOnClickListener(this);
        binding.tvMpnInput.setOnClickListener(this);
        binding.gvApplyOfferSubmit.setOnClickListener(this);
        binding.ivScanBarcodeImageView.setOnClickListener(this);
        binding.etProductUniqueId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only with an MPN selected, and for a mobile MPN the keyboard
                // is hidden once the entry is valid. Any other state disables submit and brings
                // the keyboard back to the field.
                if (isInputValid() && selectedMpn != null) {
                    binding.gvApplyOfferSubmit.setEnabled(true);
                    if (FallbackValue.of(selectedMpn.getProductSubcategoryID(), 0).resolve() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE) {
                        hideKeyboard();
                    }
                } else {
                    binding.gvApplyOfferSubmit.setEnabled(false);
                    showKeyboard(binding.etProductUniqueId);
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // Shows and hides the loading dialog, with an empty message, when the presenter asks for
        // it.
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

}
