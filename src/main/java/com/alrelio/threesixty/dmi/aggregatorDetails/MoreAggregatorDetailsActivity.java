/*
 * Collects a device IMEI or serial number for a DMI application, checks with the server whether
 * the device is eligible for sale, and then moves on to a payment sheet, a location check or the
 * order summary. Startup runs onCreated, readIntentExtras and initView, which set up listeners,
 * input rules and a delayed keyboard. Each text change re-validates the input and shows or hides
 * the submit button. Submitting chains checkSaleEligibility, launchPaymentLink, then
 * openPaymentPage or submitLocationCheck. The details object, the reused bottom sheet and the
 * spoofer flag are shared by these steps, and location callbacks can change them along the way.
 */
package com.alrelio.threesixty.dmi.aggregatorDetails;

import app.di3.BaseBindingActivity;

import app.util.ApiRequest;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import app.binding.ActivityMoreAggregatorDetailsBinding;
import app.dmi2.DmiSheetHelper;
import app.di6.ActivityComponent;
import app.payment.requests.EligibilityToastRequest;
import app.payment.requests.PaymentLinkRequest;
import app.payment.requests.PaymentLinkWebViewRequest;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.WarrantyCheckDetails;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.orderSummary.OrderSummaryActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import java.util.HashMap;
import java.util.List;

import base.BaseView2;
import places.LocationView;
import config.AppConstants;
import toolbar.ToolbarConfig;
import com.google.android.libraries.places.api.model.Place;

/**
 * Screen that implements BaseView2 for progress and toasts and LocationView for location
 * callbacks; most LocationView callbacks are left empty, and only onLocationReceived stores
 * anything.
 */
public class MoreAggregatorDetailsActivity extends BaseBindingActivity<ActivityMoreAggregatorDetailsBinding> implements BaseView2, LocationView {

    /**
     * Created once in initView and reused by openPaymentPage for the payment sheet.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * Read from the intent on creation; later filled with location, payment link and amount before
     * being passed to the order summary.
     */
    private DmiDetails details;
    /**
     * Spoof value from the latest location fix, sent as isSpooferDetected by submitLocationCheck.
     */
    private int spooferFlag;

    /**
     * Stores the details under the "DmiDetails" key, which readIntentExtras reads back; the
     * returned intent is the one from IntentExtras.wrap.
     */
    public static Intent createIntent(Context context, DmiDetails dmiDetails) {
        Intent intent = new Intent(context, MoreAggregatorDetailsActivity.class);
        intent.putExtra("DmiDetails", dmiDetails);
        return IntentExtras.wrap(intent);
    }


    /**
     * Runs from the delayed payment timeout, so it checks that the sheet exists and is still
     * showing before dismissing it.
     */
    private void dismissBottomSheet() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    @Override
    protected ToolbarConfig getToolbarOptions() {
        return null;
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean shouldCancel) {
        alrelioToast(message, Toast.LENGTH_SHORT, shouldCancel);
    }

    @Override
    public void onPermissionDeniedForever() {

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPlacesFetched(List<Place> places) {

    }

    @Override
    protected void onLocationUnavailable() {

    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onAddressFetched(Address address) {

    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitle(getResources().getString(R.string.txt_more_aggregator_details))
                .setToolbarTitleColorRes(R.color.white)
                .setToolbarColorRes(R.color.blue_new)
                .setNavigationBarColorRes(R.color.navigation_bar_color)
                .setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                .build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }


    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void onLocationError(String location) {

    }

    @Override
    public void onPermissionDenied() {

    }


    @Override
    public void onLocationDetailsFetched(double lat, double lng, List<? extends Address> currentPlace, String spoofApp) {

    }

    /**
     * Fills latitude and longitude only when the stored value is exactly 0; a null or non-zero
     * coordinate is left as is, so a location already present in details wins over the device fix.
     */
    @Override
    protected void onLocationReceived(Location loc, int spoofApp) {
        if (details.getLat() != null && details.getLat() == 0)
            details.setLat(loc.getLatitude());
        if (details.getLng() != null && details.getLng() == 0)
            details.setLng(loc.getLongitude());
        spooferFlag = spoofApp;
    }


    @Override
    public void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        readIntentExtras();
    }

    /**
     * Finishes the screen and returns early when no details were passed, so initView and every
     * later step can rely on details being set.
     */
    private void readIntentExtras() {
        IntentExtras.unwrap(getIntent(), this);
        details = getIntent().getParcelableExtra("DmiDetails");
        if (details == null) {
            finish();
            return;
        }
        initView();
    }

    /**
     * The bottom sheet is created before the listeners are bound, because submitting can lead to
     * openPaymentPage, which needs it.
     */
    public void initView() {
        bottomSheet = new BottomSheetDialog(this);
        bindListeners();
        configureInputField();
        // Shows the keyboard half a second after setup rather than immediately.
        int INPUT_FOCUS_DELAY = 500;//500 ms
        new Handler().postDelayed(this::focusInput, INPUT_FOCUS_DELAY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_aggregator_details;
    }

    public void bindListeners() {
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        binding.scanButton.setOnClickListener(this::requestScan);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onImeiTextChanged(s.toString().trim());
            }
        });
    }

    /**
     * Hides the submit button first, then shows it if any rule passes. Allowed values from the
     * server are checked first; otherwise "12345" uses the IMEI check, an Apple serial such as
     * "C02X" uses the serial format check, and another brand's "AB12C" passes on length 5 while
     * "AB12" does not. Empty text with no allowed values leaves the button hidden.
     */
    private void onImeiTextChanged(String imeiText) {
        binding.submitButton.setVisibility(View.GONE);
        WarrantyCheckDetails warrantyCheckDetails = details.getWarrantyCheckDetails();
        if (warrantyCheckDetails != null && warrantyCheckDetails.getAllowedValues() != null && AppUtils.validateAllowedValues(imeiText, warrantyCheckDetails.getAllowedValues(), this, details.isAppleBrand())) {
            binding.submitButton.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(imeiText)) {
            if (TextUtils.isDigitsOnly(imeiText)) {
                binding.submitButton.setVisibility(AppUtils.isValidImei(imeiText) ? View.VISIBLE : View.GONE);
            } else if (details.isAppleBrand()) {
                binding.submitButton.setVisibility(AppUtils.isValidAlphanumericLength(imeiText, AppConstants.SERIAL_FORMAT, true) ? View.VISIBLE : View.GONE);
            } else {
                //other alphanumeric serial numbers min length check
                binding.submitButton.setVisibility(imeiText.length() >= 5 ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Configures the input label, hint, scan button and input filters from the allowed values.
     */
    private void configureInputField() {
        WarrantyCheckDetails checkDetails = details.getWarrantyCheckDetails();
        int maxLength = 50;
        if (checkDetails != null && checkDetails.getAllowedValues() != null && !checkDetails.getAllowedValues().isEmpty()) {
            String allowedValues = AppUtils.buildAllowedValuesText(checkDetails.getAllowedValues(), screenContext);
            // The scan button appears only when the allowed-values text contains "imei", ignoring
            // case.
            binding.scanButton.setVisibility(allowedValues.toLowerCase().contains("IMEI".toLowerCase()) ? View.VISIBLE : View.GONE);
            binding.titleText.setText(allowedValues);
            binding.inputField.setHint(getString(R.string.txt_enter_your_allowed_values_imei, allowedValues));
            // The server-given maximum replaces the default, with 16 passed as the argument.
            maxLength = checkDetails.getMaxLengthAllowed(16);
            if (checkDetails.isAlphaNumeric()) {
                binding.inputField.setFilters(new InputFilter[]{
                        AppUtils.getAlphanumFilter(),
                        new InputFilter.AllCaps(),
                        new InputFilter.LengthFilter(maxLength)
                });
            } else {
                // Non-alphanumeric allowed values switch to a number keyboard and skip the
                // alphanumeric filter.
                binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.inputField.setFilters(new InputFilter[]{
                        new InputFilter.AllCaps(),
                        new InputFilter.LengthFilter(maxLength)
                });
            }
        } else {
            // Without allowed values: smartphones get the IMEI title, a scan button and length 15,
            // Apple devices get length 12, and other devices keep 50.
            if (details.isSmartPhoneSubcategory()) {
                binding.titleText.setText(getString(R.string.txt_check_warranty_details_imei_number));
                binding.scanButton.setVisibility(View.VISIBLE);
                maxLength = 15;
            } else {
                if (details.isAppleBrand())
                    maxLength = 12;

                binding.titleText.setText(getString(R.string.txt_check_warranty_details_serial_number));
                binding.scanButton.setVisibility(View.GONE);
            }
            binding.inputField.setFilters(new InputFilter[]{
                    AppUtils.getAlphanumFilter(),
                    new InputFilter.AllCaps(),
                    new InputFilter.LengthFilter(maxLength)
            });
        }
    }

    private void focusInput() {
        showKeyboard(binding.inputField);
    }

    @Override
    public void onBackPressed() {
        // The custom slide-down animation is applied after the normal back handling closes the
        // screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.slide_down);
    }

    /**
     * Checks the sale eligibility of the entered device.
     */
    @SuppressWarnings("unused")
    private void onSubmitClicked(View view) {
        checkSaleEligibility();
    }

    /**
     * Sends the application id and the trimmed input as deviceId. The two flags in the reply are
     * read independently, so if both are true, the payment link request starts and the order
     * summary opens as well.
     */
    private void checkSaleEligibility() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("applicationId", details.getApplicationId());
        params.put("deviceId", binding.inputField.getText().toString().trim());
        new EligibilityToastRequest(null).execute(params, this, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccessWithNullData(String apiIdentifier, AlrelioResponse<?> serifyResponse, HashMap<String, Object> extras) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String apiIdentifier, AlrelioResponse<?> serifyResponse, HashMap<String, Object> extras) {
                HashMap hashMap = (HashMap) serifyResponse.getData();

                // A missing saleEligible key counts as false, so only an explicit true starts the
                // payment flow.
                if ((boolean) FallbackValue.of(hashMap.getOrDefault("saleEligible", false), false).resolve())
                    launchPaymentLink();

                if ((boolean) FallbackValue.of(hashMap.getOrDefault("productSale", false), false).resolve()) {
                    // This path opens the order summary with a new DmiDetails carrying only the
                    // returned application id, not the screen's own details.
                    String applicationId = FallbackValue.of(hashMap.getOrDefault("applicationId", ""), "").resolve().toString();
                    if (!TextUtils.isEmpty(applicationId)) {
                        DmiDetails details = new DmiDetails();
                        details.setApplicationId(applicationId);
                        startActivity(OrderSummaryActivity.createIntent(MoreAggregatorDetailsActivity.this, details));
                        overridePendingTransition(R.anim.slide_up, R.anim.hold);
                    }
                }
            }
        });
    }

    /**
     * Start barcode scanner for phone IMEI number.
     */
    @SuppressWarnings("unused")
    private void requestScan(View view) {
        // Scanned text lands in fillInput, which writes it to the field and so passes it through
        // the same text-change validation as typed input.
        AppUtils.scanCode(this, this::fillInput, true, false, false);
    }

    private void fillInput(String value, HashMap<String, String> vendorItems) {
        if (!TextUtils.isEmpty(value))
            binding.inputField.setText(value);
    }

    /**
     * Asks for a payment link. A non-empty paymentUrl leads to the payment sheet; a missing URL or
     * an empty totalCost falls back to the location check. A missing totalCost becomes "0.0", so
     * it does not by itself trigger the fallback.
     */
    private void launchPaymentLink() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("applicationId", details.getApplicationId());
        new PaymentLinkRequest(null).execute(params, this, new ApiRequest.ApiCallbackAdapter() {
            @Override
            public void onSuccessWithNullData(String apiIdentifier, AlrelioResponse<?> serifyResponse, HashMap<String, Object> extras) {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(String apiIdentifier, AlrelioResponse<?> serifyResponse, HashMap<String, Object> extras) {
                HashMap map = (HashMap) serifyResponse.getData();
                String paymentUrl = FallbackValue.of(map.get("paymentUrl"), "").resolve().toString();
                String totalCost = FallbackValue.of(map.get("totalCost"), "0.0").resolve().toString();
                if (TextUtils.isEmpty(paymentUrl) || TextUtils.isEmpty(totalCost)) {
                    submitLocationCheck();
                } else
                    openPaymentPage(paymentUrl, Double.parseDouble(totalCost));
            }

            // A failed request also falls back to the location check after the default failure
            // handling.
            @Override
            public void onFailure(String apiIdentifier, AlrelioResponse<?> serifyResponse, HashMap<String, Object> extras) {
                super.onFailure(apiIdentifier, serifyResponse, extras);
                submitLocationCheck();
            }
        });
    }

    /**
     * Sends the coordinates held in details, possibly filled by onLocationReceived, together with
     * the spoofer flag. The null callback means this screen does not react to the reply.
     */
    private void submitLocationCheck() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("applicationId", details.getApplicationId());
        params.put("lat", details.getLat());
        params.put("lng", details.getLng());
        params.put("isSpooferDetected", spooferFlag);
        new PaymentLinkWebViewRequest(null).execute(params, this, null);
    }

    /**
     * The link and amount are stored on details so the sheet and the later order summary see them.
     * One handler serves both the auto-dismiss timeout and the completion callback, which lets
     * completion cancel the timeout. The timer is in seconds: a missing value gives 10, so 10 *
     * 1000 = 10000 ms before dismissal.
     */
    private void openPaymentPage(String paymentUrl, Double payableAmount) {
        details.setPaymentLink(paymentUrl);
        details.setTotalAmount(payableAmount);
        Handler handler = new Handler();
        DmiSheetHelper.showPaymentSheet(bottomSheet, this, details, () -> onPaymentSheetCompleted(handler));
        // With no selected aggregator, no timeout is scheduled and the sheet stays until it
        // completes or is closed.
        if (details.getSelectedAggregator() != null)
            handler.postDelayed(this::dismissBottomSheet, ((int) FallbackValue.of(details.getSelectedAggregator().getTimer(), 10).resolve()) * 1000);
    }


    private void onPaymentSheetCompleted(Handler paymentTimeoutCallbackHandler) {
        // Clearing every pending callback on the shared handler stops the scheduled dismissal from
        // firing after the summary has opened.
        paymentTimeoutCallbackHandler.removeCallbacksAndMessages(null);
        openOrderSummary();
    }

    /**
     * Unlike the eligibility shortcut, this passes the full details, including the payment link
     * and total amount.
     */
    private void openOrderSummary() {
        startActivity(OrderSummaryActivity.createIntent(MoreAggregatorDetailsActivity.this, details));
        overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }
}
