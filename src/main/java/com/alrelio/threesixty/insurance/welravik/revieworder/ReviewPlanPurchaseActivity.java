/*
 * Runs the last review step of a plan sale before payment. It reads the sales details and the
 * purchase map from its intent, has the presenter render the device fields and the price, and lets
 * the user pick a service location, a billing config and a promo code. Each of those changes
 * writes into purchaseDetails and asks PaymentHelper for a fresh price, which comes back through
 * showDiscountOffers and showPlanPrice. Those two callbacks then set the confirm button's label.
 * When the user confirms, a legal consent or OTP step may run first. After that,
 * dispatchPaymentByButton picks the payment route from the button's current label. Results from
 * gateways, OTP calls and the Razorpay listener return here to record the sale and then show a
 * success screen, an activation QR code or an error.
 */
package com.alrelio.threesixty.insurance.welravik.revieworder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.hawk.Hawk;
import com.razorpay.PaymentResultListener;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Attributes;
import com.alrelio.threesixty.data.models.BillingConfig;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.LegalConfigWrapper;
import com.alrelio.threesixty.data.models.PaymentOptions;
import com.alrelio.threesixty.data.models.PlanDiscountOffers;
import com.alrelio.threesixty.data.models.PlanPurchasePrice;
import com.alrelio.threesixty.data.models.RequiredFields;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.insurance.discount.promoCode.PromoCodeActivity;
import com.alrelio.threesixty.insurance.mileLioDashboard.SelectPartnerServiceLocationActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.helper.PaymentHelper;
import com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivity;
import com.alrelio.threesixty.payment.paytm.OtpDialogFragment;
import com.alrelio.threesixty.payment.paytm.PaymentActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.di3.BaseActivity2;
import app.binding.ButtonRowBinding;
import app.binding.ActivityReviewPlanPurchaseBinding;
import app.binding.DialogFormScreenBinding;
import app.binding.ImageCardLayout;
import app.di6.ActivityComponent;
import app.viewholders.DownloadViewHolder;
import app.features.AppFeature;
import app.form.FormActionListener;
import app.form.FormFieldFactory;
import app.ui.input.ActivityLauncher;
import app.device.checks.PartnerLocationsUseCase;
import base.BaseView2;
import app.offers.PlanOfferUtils;
import app.billing.OtpRequest;
import app.billing.OtpVerifyRequest;
import app.dalmevex.MileLioPresenter;
import app.dalmevex.MileLioView;
import payment.view.PlanPurchaseView;
import app.sales.SalesFieldUtilsKt;
import app.util.ApiRequest;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.LegalConsentKt;
import app.util.TextUtils2;
import app.util.UserSession;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the presenter view, form, payment, Razorpay and OTP listener interfaces, so the
 * presenter, PaymentHelper, the OTP dialog and the gateways all call back into this one instance;
 * createPresenter returns this for the same reason.
 */
public class ReviewPlanPurchaseActivity extends BaseActivity2 implements MileLioView, FormActionListener, PlanPurchaseView, PaymentResultListener, View.OnClickListener, OtpDialogFragment.OtpActionListener {

    /**
     * Inflated in onCreate before readIntentExtras runs, because initView and every later view
     * update read from it.
     */
    private ActivityReviewPlanPurchaseBinding binding;
    /**
     * Holds the selected plan, the selected billing config and the applied discount; the promo,
     * discount and billing steps change it while the screen is open.
     */
    private MileLioDetails salesDetails;
    /**
     * The request map that the location, discount, price and payment steps read and write, and
     * that is handed to PaymentHelper. Several methods switch to the activation flow whenever it
     * holds an ActivationCode key.
     */
    private HashMap<String, Object> purchaseDetails;

    /**
     * Set only by showDiscountOffers, from its isDeferred argument; a null argument becomes false.
     */
    private boolean isPaymentDeferred;
    /**
     * Set by showDiscountOffers and defaults to -1. Stage 0 allows pay later, stage 1 labels the
     * button "send invoice", and stage 2 labels it "send activation code" and makes
     * showPlanDetails show a QR code.
     */
    private int paymentStage;
    private PaymentHelper paymentHelper;
    /**
     * Assigned only in showDiscountOffers, so it stays null until the first price answer arrives;
     * every filter and lookup on it reads the latest set.
     */
    private ArrayList<PaymentOptions> paymentOptionsList;
    /**
     * Null means the locations have not been loaded yet; showServiceLocations uses that to decide
     * between fetching and showing the sheet.
     */
    private ArrayList<ServiceLocation> serviceLocations;
    /**
     * Kept in step with the Hawk key "SelectedServiceLocation", so a choice made in the location
     * picker activity reaches this screen in onResume and survives restarts.
     */
    private ServiceLocation selectedServiceLocation;
    /**
     * Its callback is set just before each launch in showPaymentOptions, and the result goes to
     * openPaymentGateway.
     */
    private final ActivityLauncher<Intent, ActivityResult> paymentLauncher = ActivityLauncher.create(this);
    /**
     * Registered while the field is initialised because AndroidX only allows
     * registerForActivityResult before the activity reaches STARTED; the promo result goes to
     * onPromoCodeResult.
     */
    ActivityResultLauncher<Intent> promoCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPromoCodeResult);
    MileLioPresenter paymentPresenter;
    /**
     * Holds the gateway presenter that showPaymentConfirmation creates; the iyzipay checkout and
     * onPaymentSuccess pass this same instance back to PaymentHelper.
     */
    private app.payment3.PaymentPresenter razorpayPayment;

    /**
     * The extra keys "mileLioDetails" and "purchaseDetails" must match the ones readIntentExtras
     * reads, or the screen finishes at once.
     */
    public static Intent createIntent(Context context, MileLioDetails salesDetails, HashMap<String, Object> purchaseDetails) {
        Intent intent = new Intent(context, ReviewPlanPurchaseActivity.class);
        intent.putExtra("mileLioDetails", salesDetails);
        intent.putExtra("purchaseDetails", purchaseDetails);
        return IntentExtras.addDefaults(intent);
    }

    /**
     * Returns a method reference so that both the payment activity launcher and the gateway
     * presenter send their results to openPaymentGateway.
     */
    private ActivityLauncher.ResultCallback<ActivityResult> onPaymentResult() {
        return this::openPaymentGateway;
    }

    /**
     * Updates the pay-later and confirm buttons from the consent checkbox and the payment options
     */
    private void updateConfirmButtonState() {

        // Pay later is shown only when isPayLaterAvailable allows it. It is enabled only when the
        // terms are visible and the consent box is checked, so a hidden terms section leaves it
        // disabled.
        if (isPayLaterAvailable()) {
            binding.payLaterButton.setVisibility(View.VISIBLE);

            if (binding.termsContainer.getVisibility() == View.VISIBLE) {
                if (binding.consentCheckBox.isChecked()) {
                    binding.payLaterButton.setEnabled(true);
                } else {
                    binding.payLaterButton.setEnabled(false);
                }
            } else {
                binding.payLaterButton.setEnabled(false);
            }

        } else {
            binding.payLaterButton.setVisibility(View.GONE);
        }

        // These confirm-button rules run only when a billing config is selected; without one, the
        // button keeps whatever enabled state it already had.
        if (salesDetails.getSelectedBillingConfig() != null) {
            // Narrows the stored payment options to those of the selected billing config and
            // copies them into a new list.
            ArrayList<PaymentOptions> filteredOptions = new ArrayList<>(paymentHelper.filterPaymentOptions(paymentOptionsList, salesDetails.getSelectedBillingConfig().getPlanPriceBillingConfigID()));
            // The warning applies only when exactly one option is left and it is an ADVANCE_CASH
            // option with too little balance. With two options left, the warning is hidden even if
            // one of them is short.
            if (filteredOptions.size() == 1 && hasInsufficientBalance(filteredOptions)) {
                // disable confirm button & show insufficient balance warning
                binding.confirmButton.setEnabled(false);
                binding.insufficientBalanceWarning.setVisibility(View.VISIBLE);
                binding.insufficientBalanceButton.setVisibility(View.VISIBLE);
                // The warning's own button skips the normal confirm path and goes through
                // onConfirmClick to showEmptyState, which requests a price and then proceeds to
                // payment.
                binding.insufficientBalanceButton.setOnClickListener(this::onConfirmClick);
            } else {
                binding.insufficientBalanceWarning.setVisibility(View.GONE);
                binding.insufficientBalanceButton.setVisibility(View.GONE);
                // Confirm is allowed when at least one option remains, when payment is deferred,
                // or when an activation code is present. Even then the consent box must be
                // checked, so for example two options with an unchecked box still leave it
                // disabled.
                boolean enable = (!filteredOptions.isEmpty() || isPaymentDeferred || purchaseDetails.containsKey(RequiredFields.RequiredFieldConstants.ActivationCode.name()));
                if (binding.termsContainer.getVisibility() == View.VISIBLE) {
                    if (binding.consentCheckBox.isChecked()) {
                        binding.confirmButton.setEnabled(enable);
                    } else {
                        binding.confirmButton.setEnabled(false);
                    }
                } else {
                    binding.confirmButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Ignores results that are not RESULT_OK or have no data. The "Gateway" extra is compared
     * without regard to case, and an unknown gateway name does nothing.
     */
    private void openPaymentGateway(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent bundle = result.getData();
            if (bundle != null) {
                if ("razorpay".equalsIgnoreCase(bundle.getStringExtra("Gateway"))) {
                    // Looks up the online option for this gateway; showPaymentConfirmation then
                    // creates the gateway presenter that later gateway callbacks depend on.
                    PaymentOptions options = SalesFieldUtilsKt.findOnlinePaymentOption(paymentOptionsList, "razorpay");
                    if (options != null) {
                        showPaymentConfirmation(options, "razorpay");
                    }
                } else if ("Paytm".equalsIgnoreCase(bundle.getStringExtra("Gateway"))) {
                    PaymentOptions options = SalesFieldUtilsKt.findOnlinePaymentOption(paymentOptionsList, "Paytm");
                    if (options != null) {
                        // Tracks the start of payment and stores the gateway name in
                        // purchaseDetails before the sale request, because retailsPlanSale sends
                        // that map.
                        paymentPresenter.trackPaymentInitiated(purchaseDetails, salesDetails, "Paytm");
                        purchaseDetails.put("Gateway", options.getGateway());
                        paymentHelper.retailsPlanSale(this, options, purchaseDetails);
                    }
                } else if ("noonpay".equalsIgnoreCase(bundle.getStringExtra("Gateway"))) {
                    // For this gateway the result intent already carries the sale answer under
                    // "data", so the summary and the success flow run directly without another
                    // request.
                    HashMap<String, Object> params = (HashMap<String, Object>) bundle.getSerializableExtra("data");
                    showPaymentSummary("plan_sales_plan_purchased", params);
                    showPlanDetails(params);
                } else if ("iyzipay".equalsIgnoreCase(bundle.getStringExtra("Gateway"))) {
                    // Reuses the gateway presenter created by an earlier showPaymentConfirmation
                    // call.
                    paymentHelper.checkoutIyzipay(this, razorpayPayment);
                }
            }
        }
    }

    /**
     * Click handler for the insufficient-balance button set in updateConfirmButtonState.
     */
    private void onConfirmClick(View view) {
        showEmptyState();
    }

    /**
     * Finishing after startActivity removes this review screen from the back stack, so Back from
     * home does not return to a sale that is already done.
     */
    private void navigateToHome() {
        startActivity(HomeActivity.newIntent(context));
        overridePendingTransition(R.anim.push_up_in, R.anim.no_animation);
        finish();
    }

    /**
     * Reads the chosen offer from the "applyPromoCode" parcelable extra; a cancelled result,
     * missing data or a missing offer leaves the discount unchanged.
     */
    private void onPromoCodeResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                PlanDiscountOffers planDiscountOffers = data.getParcelableExtra("applyPromoCode");
                if (planDiscountOffers != null) {
                    applyPromoCode(planDiscountOffers);
                }
            }
        }
    }

    /**
     * Refreshes the billing summary after the billing config changes
     */
    private void refreshPriceSummary() {
        // Runs as the callback after a new billing config is chosen. handleActivationFlow asks for
        // a fresh price, and updatePaymentButtonText relabels the button from the options already
        // stored; the new options arrive later through showDiscountOffers.
        binding.priceSummaryText.setText(SalesFieldUtilsKt.buildBillingDisplayText(context, salesDetails.getSelectedBillingConfig(), salesDetails.getSelectedPlan().getCurrencyCode()));
        handleActivationFlow();
        updatePaymentButtonText();
    }

    /**
     * Bound to the consent checkbox, so every check or uncheck re-evaluates whether the pay-later
     * and confirm buttons are enabled.
     */
    private void onConcessionToggled(CompoundButton buttonView, boolean isChecked) {
        updateConfirmButtonState();
    }

    /**
     * Needs a selected plan because the promo screen is opened with the plan's currency code.
     */
    private void openPromoCodeScreen(ArrayList promoCodeOffers, View view) {
        if (salesDetails.getSelectedPlan() != null) {
            promoCodeLauncher.launch(PromoCodeActivity.createIntent(this, promoCodeOffers, salesDetails.getSelectedPlan().getCurrencyCode()));
            overridePendingTransition(R.anim.right_to_left, R.anim.no_animation);
        }
    }

    /**
     * Bound to the sheet's secondary button. The adapter allows multi-select, but only the first
     * selected location is applied; an empty selection just closes the sheet.
     */
    private void onLocationSelected(BottomSheetDialog dialog, BindingAdapter<ServiceLocation, ImageCardLayout> adapter, View view) {
        dialog.dismiss();
        List<ServiceLocation> selectedLocations = adapter.getSelected();
        if (selectedLocations != null && !selectedLocations.isEmpty()) {
            setServiceLocation(selectedLocations.get(0));
        }
    }

    /**
     * Bound to the sheet's primary button. It closes the sheet and puts the current location back
     * as the adapter's selection, leaving purchaseDetails unchanged.
     */
    private void onLocationCleared(BottomSheetDialog dialog1, BindingAdapter<ServiceLocation, ImageCardLayout> adapter, View view1) {
        dialog1.dismiss();
        if (selectedServiceLocation != null) {
            ArrayList<ServiceLocation> selected = new ArrayList<>();
            selected.add(selectedServiceLocation);
            adapter.setSelected(selected);
        }
    }

    /**
     * View holder factory for the location grid; the false flag is passed to DownloadViewHolder as
     * given.
     */
    private static DownloadViewHolder createLocationViewHolder(ImageCardLayout binding) {
        return new DownloadViewHolder<>(binding, false);
    }

    /**
     * Shows selection by toggling the selected state of the card's footer layout, which the layout
     * can style.
     */
    private static void setLocationSelected(AbstractBetterViewHolder viewHolder, boolean isSelected) {
        ((DownloadViewHolder) viewHolder).getBinding().footerLayout.setSelected(isSelected);
    }

    /**
     * Ignores the position and the item: any enabled change toggles both sheet buttons together.
     */
    private static void setLocationItemEnabled(DialogFormScreenBinding sheetBinding, int pos, Object item, boolean enabled) {
        sheetBinding.secondaryButton.setEnabled(enabled);
        sheetBinding.primaryButton.setEnabled(enabled);
    }

    /**
     * Saves first so the price is fetched again with the new discount configuration ID. Then it
     * swaps the add-promo button for the applied-promo row and closes the dialog.
     */
    private void applyPromoCodeConfirmed(PlanDiscountOffers planDiscountOffers, BottomSheetDialog discountDialog, View view1) {
        savePurchaseDetails();
        binding.addPromoButton.setVisibility(View.GONE);
        binding.promoAppliedContainer.setVisibility(View.VISIBLE);
        // Wraps the promo code in bold HTML tags before turning the text into a Spanned.
        binding.promoAppliedText.setText(TextUtils2.toSpanned(String.format("<b>'%s'</b> %s", planDiscountOffers.getPromoCode(), getString(R.string.apply_promo_applied_on_your_purchase))));
        // The savings line is written only when a discount, a plan and its currency code are all
        // present; otherwise the row keeps its earlier text.
        if (salesDetails.getApplyDiscount() != null && salesDetails.getSelectedPlan() != null && salesDetails.getSelectedPlan().getCurrencyCode() != null) {
            binding.promoSavingsText.setText(String.format("%s %s", getString(R.string.you_save), PlanOfferUtils.INSTANCE.formatDiscountText(salesDetails.getApplyDiscount(), salesDetails.getSelectedPlan().getCurrencyCode())));
        }
        discountDialog.dismiss();
    }

    /**
     * The picker activity stores its choice in Hawk, and onResume picks it up when this screen
     * returns.
     */
    private void openLocationPicker() {
        startActivity(SelectPartnerServiceLocationActivity.createIntent(this));
        overridePendingTransition(R.anim.right_to_left, R.anim.no_animation);
    }

    /**
     * Asks to confirm the pay-later purchase
     */
    private void showPayLaterConfirm() {
        // Shows a sheet whose positive action runs startPayLaterPurchase; cancelling does nothing
        // else.
        DialogUtils.showDeviceSheet(bottomSheetDialog, this, R.drawable.orangefix, R.color.darkOrangeColor,
                getString(R.string.demo_already_delivered), "", getString(R.string.demo_pay_later_because),
                getString(R.string.demo_pay_later), getString(R.string.cancelLabel),
                false, () -> startPayLaterPurchase(), null, null, null);
    }

    /**
     * Writes the location's partner fields into purchaseDetails. NameOfFirm and
     * PartnerLocationStateCode are written only when the location provides them.
     */
    private void setServiceLocation(ServiceLocation location) {
        binding.locationText.setText(location.toString());
        purchaseDetails.put("PartnerServiceLocationID", location.getPartnerServiceLocationID());
        purchaseDetails.put("PartnerID", location.getPartnerID());
        purchaseDetails.put("ServiceLocationName", location.getServiceLocationName());
        if (location.getPartner() != null) {
            purchaseDetails.put("NameOfFirm", location.getPartner().getNameOfFirm());
        }
        if (location.getStateCode() != null) {
            purchaseDetails.put("PartnerLocationStateCode", location.getStateCode());
        }
        // Compares the stored location's ID (falling back to 0) with the new one; for example,
        // stored 12 and new 15 replace the field and persist the new location in Hawk, while equal
        // IDs skip the write.
        if (!FallbackValue.of(selectedServiceLocation.getPartnerServiceLocationID(), 0).resolve().equals(location.getPartnerServiceLocationID())) {
            selectedServiceLocation = location;
            Hawk.put("SelectedServiceLocation", location);
        }
        // Runs after the fields are written, so the price request built from purchaseDetails
        // carries the new partner and location.
        handleActivationFlow();
    }

    /**
     * With no legal configs at all, payment is dispatched at once; otherwise the consent path
     * decides whether OTP or terms come first.
     */
    private void proceedToPayment() {
        if (LegalConsentKt.getLegalConfigs().isEmpty()) {
            dispatchPaymentByButton();
        } else {
            proceedWithOtpOrPurchase();
        }
    }

    private void proceedWithOtpOrPurchase() {
        LegalConfigWrapper legalConfig;
        // The MservGb terms config takes precedence over the AgreeTerms360 one; onOtpEntered makes
        // the same choice so the consent payload matches.
        if (LegalConsentKt.hasMservGbTerms()) {
            legalConfig = LegalConsentKt.findMservGbTermsConfig();
        } else {
            legalConfig = LegalConsentKt.findAgreeTerms360Config();
        }
        // The OTP route needs a config that requires OTP and a non-empty MobileNo. It requests an
        // OTP, opens the OTP dialog, and onOtpEntered verifies it before dispatching.
        if (legalConfig != null && legalConfig.getLegalConfig() != null
                && FallbackValue.of(legalConfig.getLegalConfig().getRequiresOTP(), false).resolve()
                && purchaseDetails.containsKey("MobileNo") && !TextUtils.isEmpty((String) purchaseDetails.get("MobileNo"))) {
            // OTP consent is required before the purchase
            onOtpResendRequested((String) purchaseDetails.get("MobileNo"), false, 0);
        } else if (LegalConsentKt.isConsentOptional() && legalConfig == null) {
            dispatchPaymentByButton();
        } else {
            // show T&C then continue with the payment
            paymentHelper.showTermsAndConditions(salesDetails, purchaseDetails, binding.termsText.getText().toString(), this, this::dispatchPaymentByButton);
        }
    }

    /**
     * Chooses the payment route by comparing the confirm button's label with string resources, so
     * the labels set by updatePaymentButtonText and updateActivationButtonText decide what happens
     * here.
     */
    private void dispatchPaymentByButton() {
        ArrayList<PaymentOptions> eligibleMethods;

        // Date parameters are formatted and merged into purchaseDetails first, so every route
        // below sends them.
        purchaseDetails.putAll(SalesFieldUtilsKt.formatDateParams(purchaseDetails, context));

        if (binding.confirmButton.getText().toString().equals(getString(R.string.emi_send_payment_link)) && salesDetails.getSelectedBillingConfig() != null) {
            // The send-link route takes the first option filtered for the selected billing config
            // and buys the plan through showPaymentOption.
            eligibleMethods = new ArrayList<>(paymentHelper.filterPaymentOptions(paymentOptionsList, salesDetails.getSelectedBillingConfig().getPlanPriceBillingConfigID()));
            showPaymentOption(eligibleMethods.get(0));
        } else if (binding.confirmButton.getText().toString().equals(getString(R.string.demo_pay_online)) && salesDetails.getSelectedBillingConfig() != null) {
            eligibleMethods = new ArrayList<>(paymentHelper.filterPaymentOptions(paymentOptionsList, salesDetails.getSelectedBillingConfig().getPlanPriceBillingConfigID()));
            // The online route opens the options sheet for the filtered options together with the
            // discount configuration ID.
            paymentHelper.showPaymentOptions(true, false, false, this, eligibleMethods, salesDetails.getDiscountConfigurationId());
        } else if (binding.confirmButton.getText().toString().equals(getString(R.string.demo_select_payment_method))) {
            // The select-method route passes the full, unfiltered option list.
            paymentHelper.showPaymentMethods(this, paymentOptionsList, salesDetails.getDiscountConfigurationId());
        } else if (binding.confirmButton.getText().toString().equals(getString(R.string.demo_send_advance_payment_link))) {
            // The advance-link route goes through showRetry, which activates the plan or makes an
            // ADVANCE_CASH sale.
            showRetry();
        } else {
            // Every other label, such as cash, activate plan, send invoice or send activation
            // code, goes through showNoOffers, which activates the plan or makes a CASH sale.
            showNoOffers();
        }
    }

    /**
     * Stores the offer and copies its IDs into purchaseDetails. The price is fetched again only
     * when the user confirms in the discount dialog.
     */
    private void applyPromoCode(PlanDiscountOffers planDiscountOffers) {
        salesDetails.setApplyDiscount(planDiscountOffers);
        PlanDiscountOffers offers = salesDetails.getApplyDiscount();
        if (offers != null) {
            if (offers.getPlanDiscountConfigurationID() != null) {
                purchaseDetails.put("PlanDiscountConfigurationID", offers.getPlanDiscountConfigurationID());
            }
            if (offers.getHasConcession() != null) {
                purchaseDetails.put("hasConcession", offers.getHasConcession());
            }
        }
        if (salesDetails.getSelectedPlan() != null && salesDetails.getSelectedPlan().getCurrencyCode() != null) {
            showDiscountDialog(planDiscountOffers, salesDetails.getSelectedPlan().getCurrencyCode());
        }
    }

    /**
     * Loads the locations on first use and reuses the cached list afterwards.
     */
    private void showServiceLocations() {
        if (serviceLocations == null) {
            loadServiceLocations();
        } else {
            showLocationSheet();
        }
    }

    /**
     * Caches whatever came back. A null or empty result shows a generic error toast instead of the
     * sheet.
     */
    private void onServiceLocationsLoaded(ArrayList<ServiceLocation> locations) {
        serviceLocations = locations;
        if (serviceLocations != null && !serviceLocations.isEmpty()) {
            showLocationSheet();
        } else {
            showToastMessage(context.getString(R.string.something_went_wrong_msg),false);
        }
    }

    /**
     * An activation code takes priority over the payment stage. For example, deferred at stage 1
     * gives "send invoice"; any other case leaves the label as it was.
     */
    private void updateActivationButtonText() {
        if (purchaseDetails.containsKey(RequiredFields.RequiredFieldConstants.ActivationCode.name())) {
            binding.confirmButton.setText(getString(R.string.dialog_positive_button_activate_plan));
        } else {
            if (isPaymentDeferred && paymentStage == 1) {
                binding.confirmButton.setText(getString(R.string.send_invoice));
            } else {
                if (isPaymentDeferred && paymentStage == 2) {
                    binding.confirmButton.setText(getString(R.string.demo_send_activation_code));
                }
            }
        }
    }

    /**
     * The promo button opens the promo screen with the offers for this billing config, not
     * counting the applied discount; with none left, both promo rows are hidden.
     */
    private void updatePromoSection(ArrayList<PaymentOptions> discountPlans, int billedPlanId, PlanDiscountOffers appliedDiscount) {
        ArrayList promoCodes = (ArrayList) PlanOfferUtils.INSTANCE.getPromoCodeOffers(discountPlans, billedPlanId, appliedDiscount);
        if (promoCodes != null && !promoCodes.isEmpty()) {
            binding.addPromoButton.setVisibility(View.VISIBLE);
            binding.promoAppliedContainer.setVisibility(View.GONE);
            binding.addPromoButton.setOnClickListener(view -> openPromoCodeScreen(promoCodes, view));
        } else {
            binding.addPromoButton.setVisibility(View.GONE);
            binding.promoAppliedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the terms section based on the available legal config
     */
    private void showTermsSection() {
        // AgreeTerms360 text must contain the @tnc@ placeholder, which becomes a link. MservGb
        // text is shown as plain text. A missing or unusable text shows an error dialog whose
        // action finishes the screen.
        if (LegalConsentKt.hasAgreeTerms360()) {
            binding.termsContainer.setVisibility(View.VISIBLE);
            LegalConfigWrapper config = LegalConsentKt.findAgreeTerms360Config();
            String text = LegalConsentKt.getConfigText(config);
            if (!TextUtils.isEmpty(text) && text.contains("@tnc@")) {
                applyTermsLinks(text);
            } else {
                DialogUtils.showInfoDialog(bottomSheetDialog, this, getString(R.string.something_went_wrong), "", this::finish, false);
            }
        } else if (LegalConsentKt.hasMservGbTerms()) {
            binding.termsContainer.setVisibility(View.VISIBLE);
            LegalConfigWrapper config = LegalConsentKt.findMservGbTermsConfig();
            String text = LegalConsentKt.getConfigText(config);
            if (!TextUtils.isEmpty(text)) {
                // Adds 10 pixels of extra spacing and a 1.2 line-height multiplier to the longer
                // terms text.
                binding.termsText.setLineSpacing(10f, 1.2f);
                binding.termsText.setText(new SpannableString(text));
            } else {
                DialogUtils.showInfoDialog(bottomSheetDialog, this, getString(R.string.something_went_wrong), "", this::finish, false);
            }
        } else {
            binding.termsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a location sheet with a card per location. The title is always hidden because its
     * text is empty, and an empty button label hides that button.
     */
    private void showLocationBottomSheet(String subtitle, String btnLabel1, String btnLabel2, boolean isCancellable) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        DialogFormScreenBinding sheetBinding = DialogFormScreenBinding.inflate(LayoutInflater.from(this));
        AppUtils.setBottomSheetContent(dialog, sheetBinding.getRoot());
        dialog.setCancelable(isCancellable);
        sheetBinding.subtitleText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        sheetBinding.subtitleText.setText(subtitle);
        sheetBinding.titleText.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);
        sheetBinding.titleText.setText("");

        // Selection state is drawn by setLocationSelected, and any enabled change toggles both
        // sheet buttons through setLocationItemEnabled.
        BindingAdapter<ServiceLocation, ImageCardLayout> adapter =
                new AdapterBuilder<ServiceLocation, ImageCardLayout>(
                        context, ServiceLocation.class, R.layout.image_card_layout,
                        ReviewPlanPurchaseActivity::createLocationViewHolder)
                        .setSelectable(false).setMultiSelect(true)
                        .setShowDivider(true).setSpanCount(2)
                        .setSelectionHandler((holder, isSelected) ->
                                setLocationSelected(holder, isSelected))
                        .setEnabledHandler((pos, item, enabled) -> {
                            setLocationItemEnabled(sheetBinding, pos, item, enabled);
                        })
                        .setItems(serviceLocations)
                        .build();

        // With a current location, that location is preselected and both buttons are enabled; with
        // none, both stay disabled until the adapter's enabled handler turns them on.
        if (selectedServiceLocation != null) {
            ArrayList<ServiceLocation> selected = new ArrayList<>();
            selected.add(selectedServiceLocation);
            adapter.setSelected(selected);
            sheetBinding.secondaryButton.setEnabled(true);
            sheetBinding.primaryButton.setEnabled(true);
        } else {
            sheetBinding.secondaryButton.setEnabled(false);
            sheetBinding.primaryButton.setEnabled(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sheetBinding.recyclerView.setLayoutManager(layoutManager);
        sheetBinding.recyclerView.setAdapter(adapter);
        sheetBinding.recyclerView.setHasFixedSize(true);

        // When showLocationSheet has a single location it passes empty labels, so that sheet has
        // no action buttons and closes only by being cancelled, which it allows.
        sheetBinding.secondaryButton.setVisibility(TextUtils.isEmpty(btnLabel1) ? View.GONE : View.VISIBLE);
        if (sheetBinding.secondaryButton.getVisibility() == View.VISIBLE) {
            sheetBinding.secondaryButton.setText(btnLabel1);
            sheetBinding.secondaryButton.setOnClickListener(view -> onLocationSelected(dialog, adapter, view));
        }
        sheetBinding.primaryButton.setVisibility(TextUtils.isEmpty(btnLabel2) ? View.GONE : View.VISIBLE);
        if (sheetBinding.primaryButton.getVisibility() == View.VISIBLE) {
            sheetBinding.primaryButton.setText(btnLabel2);
            sheetBinding.primaryButton.setOnClickListener(view1 -> onLocationCleared(dialog, adapter, view1));
        }
        // Skips showing the dialog while the activity is finishing, since its window can no longer
        // host one.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The positive action runs selectLocationOrSkip; the dialog cannot be dismissed by cancelling.
     */
    private void showNoLocationDialog() {
        DialogUtils.showCallbackDialog(bottomSheetDialog, this, R.drawable.changeablefix,
                getString(R.string.demo_no_partner_not_mapped),
                getString(R.string.demo_no_partner_not_mapped_desc), "",
                getString(R.string.demo_select_payment_method),
                getString(R.string.pay_later), false,
                this::selectLocationOrSkip,
                null, null);
    }

    /**
     * Chooses by the size of the session's location list: 3 locations open the in-screen sheet,
     * while 0 or 7 open the full picker activity.
     */
    private void selectLocationOrSkip() {
        if (!UserSession.getServiceLocations().isEmpty() && UserSession.getServiceLocations().size() < 5) {
            showLocationRequiredDialog();
        } else {
            openLocationPicker();
        }
    }

    /**
     * A non-cancellable sheet with two buttons: the secondary one applies the selection and the
     * primary one keeps the current location.
     */
    private void showLocationRequiredDialog() {
        String desc = getString(R.string.select_service_location_desc);
        showLocationBottomSheet(desc, getString(R.string.pay_later_select_location),
                getString(R.string.pay_later), false);
    }

    /**
     * Opens the OTP dialog for the given number after the OTP request has returned.
     */
    private void showPaytmDialog(String mobileNum) { //Paytm dialog
        OtpDialogFragment fragment = OtpDialogFragment.newInstance(
                getString(R.string.demo_paytm_otp_consent),
                mobileNum, false, "", 0, 0, false);
        fragment.show(getSupportFragmentManager(), OtpDialogFragment.class.getName());
    }

    /**
     * Not cancellable, so the sheet closes only through its action button, which applies the
     * promo. A null discounted amount is shown as 0.00.
     */
    private void showDiscountDialog(PlanDiscountOffers planDiscountOffers, String currencyCode){
        BottomSheetDialog discountDialog = new BottomSheetDialog(this);

        ButtonRowBinding dialogBinding = ButtonRowBinding.inflate(LayoutInflater.from(this));
        AppUtils.setBottomSheetContent(discountDialog, dialogBinding.getRoot());
        discountDialog.setCancelable(false);

        dialogBinding.subtitleText.setText(String.format("%s %s",AppUtils.formatCurrency(FallbackValue.of(planDiscountOffers.getDiscountedTotalAmount(), 0.00).resolve(),
                currencyCode, false), getString(R.string.partner_subsidy_applied)));
        dialogBinding.titleText.setText(String.format("%s %s", planDiscountOffers.getPromoCode(), getString(R.string.partner_subsidy)));
        dialogBinding.actionButton.setOnClickListener(view -> applyPromoCodeConfirmed(planDiscountOffers, discountDialog, view));

        if (!isFinishing()) {
            discountDialog.show();
        }
    }

    /**
     * Needs stage 0, no deferral and the PAY_LATER feature. Before the first price answer the
     * stage is -1, so pay later stays unavailable.
     */
    private boolean isPayLaterAvailable() {
        return paymentStage==0 && !isPaymentDeferred && UserSession.getFeatureList().contains(AppFeature.PAY_LATER.getCode());
    }

    /**
     * One location gives a confirmation sheet. With several, the required-location sheet opens
     * when no discount is applied, and the no-partner dialog opens otherwise.
     */
    private void showLocationSheet() {
        if (serviceLocations.size() == 1) {
            showLocationBottomSheet(getString(R.string.confirm_location),"", "", true);
        } else {
            if (salesDetails.getApplyDiscount() == null) {
                showLocationRequiredDialog();
            } else {
                showNoLocationDialog();
            }
        }
    }

    /**
     * Only an ADVANCE_CASH option with an insufficient account balance counts; when no such option
     * exists, the result is false.
     */
    private boolean hasInsufficientBalance(ArrayList<PaymentOptions> options) {
        PaymentOptions advanceCashOption = SalesFieldUtilsKt.findPaymentOptionByMode(options,
                "ADVANCE_CASH");
        return advanceCashOption != null && !advanceCashOption.isSufficientAccountBalance();
    }

    /**
     * Without an activation code a price is requested. With one, the discount step runs directly
     * with no options, no deferral and stage -1.
     */
    private void handleActivationFlow() {
        if (!purchaseDetails.containsKey(RequiredFields.RequiredFieldConstants.ActivationCode.name())) {
            startPlanPurchase();
        } else {
            // For example, nulls give an empty option state: paymentOptionsList becomes null and
            // the discount is chosen by getBestNonPromoOffer(null, billing ID).
            showDiscountOffers(null, null, false, -1);
        }
    }

    /**
     * The answer comes back through the view callbacks, mainly showDiscountOffers.
     */
    private void startPlanPurchase() {
        paymentHelper.getPlanPartnerPayment(this, buildPurchaseParams());
    }

    /**
     * The fixed keys are copied even when their value is null, while the optional keys are copied
     * only when present. TotalAmount is taken from AmountPaid, not from TotalAmount.
     */
    private HashMap<String, Object> buildPurchaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("PlanID", purchaseDetails.get("PlanID"));
        params.put("PartnerServiceLocationID", purchaseDetails.get("PartnerServiceLocationID"));
        params.put("PartnerID", purchaseDetails.get("PartnerID"));
        params.put("ProductSubCategoryID", purchaseDetails.get("ProductSubCategoryID"));
        params.put("BrandID", purchaseDetails.get("BrandID"));
        params.put("ProductID", purchaseDetails.get("ProductID"));
        params.put("ProductPurchaseCost", purchaseDetails.get("ProductPurchaseCost"));
        params.put("DeviceDateOfPurchase", purchaseDetails.get("DeviceDateOfPurchase"));
        // Sent as true on every price request built here.
        params.put("CheckForPaymentOnActivation", true);
        params.put("PlanPriceID", purchaseDetails.get("PlanPriceID"));
        params.put("TotalAmount", purchaseDetails.get("AmountPaid"));
        params.put("CountryCode", UserSession.getCurrentCountryCode(false, this));
        if (purchaseDetails.containsKey("PlanPriceBillingConfigID")) {
            params.put("PlanPriceBillingConfigID", purchaseDetails.get("PlanPriceBillingConfigID"));
        }
        if(purchaseDetails.containsKey("StorageCapacity")) {
            params.put("StorageCapacity", purchaseDetails.get("StorageCapacity"));
        }
        if (purchaseDetails.containsKey("DateOfPurchase")) {
            params.put("DateOfPurchase", purchaseDetails.get("DateOfPurchase"));
        }
        if (purchaseDetails.containsKey("EmailID")) {
            params.put("EmailID", purchaseDetails.get("EmailID"));
        }
        if (purchaseDetails.containsKey("MobileNo")) {
            params.put("MobileNo", purchaseDetails.get("MobileNo"));
        }
        if (purchaseDetails.containsKey("StateCode")) {
            params.put("StateCode", purchaseDetails.get("StateCode"));
        }
        if (purchaseDetails.containsKey("ExternalPlanCode")) {
            params.put("ExternalPlanCode", purchaseDetails.get("ExternalPlanCode"));
        }
        if (purchaseDetails.containsKey("PartnerLocationStateCode")) {
            params.put("PartnerLocationStateCode", purchaseDetails.get("PartnerLocationStateCode"));
        }
        if (purchaseDetails.containsKey("ProductSKUID")) {
            params.put("ProductSKUID", purchaseDetails.get("ProductSKUID"));
        }
        if (purchaseDetails.containsKey("ProductSKUModelID")) {
            params.put("ProductSKUModelID", purchaseDetails.get("ProductSKUModelID"));
        }
        return params;
    }

    /**
     * Works on a copy, so Status 14 and PayLaterFlow do not stay in purchaseDetails if the request
     * fails or the user returns; IsUnderWarranty is left out of the request.
     */
    private void startPayLaterPurchase() {
        HashMap<String, Object> requestParams = new HashMap<>(purchaseDetails);
        requestParams.put("Status", 14);
        requestParams.put("PayLaterFlow", true);
        requestParams.remove("IsUnderWarranty");
        paymentHelper.purchasePlan(this, requestParams);
    }

    /**
     * Sets the confirm button label from the payment options of the selected billing config
     */
    private void updatePaymentButtonText() {
        // Runs only with a selected billing config and labels the button from the number of
        // options filtered for it.
        if (salesDetails.getSelectedBillingConfig() != null) {
            ArrayList<PaymentOptions> filteredOptions = new ArrayList<>(paymentHelper.filterPaymentOptions(paymentOptionsList, salesDetails.getSelectedBillingConfig().getPlanPriceBillingConfigID()));
            if (filteredOptions.isEmpty()) {
                // With no options, the not-available dialog appears only after a location is set,
                // and only when payment is not deferred and there is no activation code. Its OK
                // action returns home when exactly one location was loaded.
                if (purchaseDetails.get("PartnerServiceLocationID") != null) {
                    if (!isPaymentDeferred && !purchaseDetails.containsKey(RequiredFields.RequiredFieldConstants.ActivationCode.name())) {
                        DialogUtils.showActionDialog(bottomSheetDialog, this, 0,
                                getString(R.string.payment_method_not_available), "",
                                getString(R.string.titlebar_back_button),
                                getString(R.string.ok),
                                false, this::finishIfSingleLocation);
                    }
                }
            } else if (filteredOptions.size() == 1) {
                // A single option is labelled by its type, checked in the order EMI or external,
                // cash, advance cash, then online; any other type keeps the earlier label.
                PaymentOptions paymentOption = filteredOptions.get(0);
                if (paymentOption != null) {
                    if (paymentOption.isEMIPayment() || paymentOption.isExternalMode()) {
                        binding.confirmButton.setText(getString(R.string.emi_send_payment_link));
                    } else if (paymentOption.isCashPayment()) {
                        binding.confirmButton.setText(getString(R.string.cash_pay_for_service_end));
                    } else if (paymentOption.isAdvanceCashMode()) {
                        binding.confirmButton.setText(getString(R.string.demo_send_advance_payment_link));
                    } else if (paymentOption.isOnlinePayment()) {
                        binding.confirmButton.setText(getString(R.string.demo_pay_online));
                    }
                }
            } else {
                // With several options, a billing config ID above 0 gives "send payment link" (for
                // example, ID 3), and a missing ID or 0 gives "select payment method".
                binding.confirmButton.setVisibility(View.VISIBLE);
                if (salesDetails.getSelectedBillingConfig() != null && salesDetails.getSelectedBillingConfig().getPlanPriceBillingConfigID() != null && salesDetails.getSelectedBillingConfig().getPlanPriceBillingConfigID() > 0) {
                    binding.confirmButton.setText(getString(R.string.emi_send_payment_link));
                } else {
                    binding.confirmButton.setText(getString(R.string.demo_select_payment_method));
                }
            }
        }
    }

    /**
     * Applies clickable T&C links to the terms text view
     */
    private void applyTermsLinks(String plainText) {
        // Replaces the placeholders first, then puts clickable spans on the first place each label
        // appears in the resolved text.
        String resolved = replaceTermsPlaceholders(plainText);
        SpannableString formattedText = new SpannableString(resolved);

        if (plainText.contains("@tnc@")) {
            // The span covers the first occurrence of the localised terms label, from its start
            // index to start plus its length.
            int s = resolved.indexOf(getString(R.string.terms_and_conditions));
            int e = s + getString(R.string.terms_and_conditions).length();
            ClickableSpan tncSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Opens the selected plan's terms link under its header; without a selected
                    // plan, the click does nothing.
                    if (salesDetails.getSelectedPlan() != null) {
                        AppUtils.showMessageDialog(context, salesDetails.getSelectedPlan().getTermsAndConditionsLink(),
                                salesDetails.getSelectedPlan().getPlanHeader());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour but removes the default underline.
                    ds.setUnderlineText(false);
                }
            };
            formattedText.setSpan(tncSpan, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (plainText.contains("@privacy@")) {
            int ps = resolved.indexOf(getString(R.string.privacy));
            int pe = ps + getString(R.string.privacy).length();
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Shows the privacy policy URL from AppSettings.
                    AppUtils.showMessageDialog(context, AppSettings.getPrivacyPolicyUrl(), getString(R.string.privacy));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            formattedText.setSpan(privacySpan, ps, pe, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod lets the spans receive taps, and the transparent highlight hides the
        // flash on a tap.
        binding.termsText.setText(formattedText);
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.termsText.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Builds read-only form fields for the list and attaches them to the given container.
     */
    private void renderDetailFields(ArrayList<DeviceDetailField> layoutList, LinearLayout parent) {
        FormFieldFactory.buildFields(this, layoutList, this,
                        false, true, false, 1)
                .attachTo(parent);
    }

    /**
     * Loads the partner's service locations, or opens the location picker when there are many
     */
    private void loadServiceLocations() {
        // Does nothing when the session has no locations. Fewer than 5 are fetched from the
        // server; 5 or more open the picker activity, or the no-partner dialog when a discount is
        // applied.
        if (!UserSession.getServiceLocations().isEmpty()) {
            if (UserSession.getServiceLocations().size() < 5) {
                new PartnerLocationsUseCase(null).execute(new HashMap<>(), this,
                new ApiRequest.ApiCallbackAdapter() {

                   @Override public void onSuccess(
                            String requestTag, AlrelioResponse<?> response,
                            HashMap<String, Object> params) {
                        onServiceLocationsLoaded((ArrayList<ServiceLocation>) response.getData());
                    }

                   // A null-data answer leaves the location state unchanged.
                   @Override public void onSuccessWithNullData(
                            String requestTag, AlrelioResponse<?> response,
                            HashMap<String, Object> params) {
                    }
                });
            } else {
                if (salesDetails.getApplyDiscount() == null) {
                    openLocationPicker();
                } else {
                    showNoLocationDialog();
                }
            }
        }
    }

    /**
     * Returns home only when the cached list has exactly one location.
     */
    private void finishIfSingleLocation() {
        ArrayList<ServiceLocation> locations = serviceLocations;
        if (locations != null && !locations.isEmpty() && serviceLocations.size() == 1) {
            navigateToHome();
        }
    }

    /**
     * Sends the current sales and purchase data to fetch the purchase details; the results return
     * through the view callbacks, such as showPlanPrice.
     */
    private void savePurchaseDetails() {
        paymentHelper.fetchPlanPurchaseDetails(this, salesDetails, purchaseDetails);
    }

    // keeps only offers that are not promo codes
    private PlanDiscountOffers filterNonPromoOffers(PlanDiscountOffers offer) {
        // A missing category is dropped too; for example, "Cashback" is kept while "PromoCode" and
        // null become null.
        if (offer == null || offer.getDiscountCategory() == null || offer.getDiscountCategory().equals("PromoCode")) {
            return null;
        } else {
            return offer;
        }
    }

    private String replaceTermsPlaceholders(String rawText) {
        // @tnc@ is always replaced; @privacy@ is replaced only when the raw text contains it.
        String result = rawText.replace("@tnc@", getString(R.string.terms_and_conditions));
        if (rawText.contains("@privacy@")) {
            result = result.replace("@privacy@", getString(R.string.privacy));
        }
        return result;
    }

    /**
     * Without sales details or a non-empty purchase map the screen finishes before initView, so no
     * request is sent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.bindExtras(intent, this);

        salesDetails = intent.getParcelableExtra("mileLioDetails");
        // Reads the map through the compat helper, which takes the expected class.
        purchaseDetails = AppUtils.getSerializableExtraCompat(getIntent(),"purchaseDetails", HashMap.class);

        // finish when the extras are missing
        if (salesDetails == null || purchaseDetails == null || purchaseDetails.isEmpty()) {
            finish();
            return;
        }

        initView();
    }

    /**
     * The section is shown even when the price is null; in that case only the button updates at
     * the end run.
     */
    @Override
    public void showPlanPrice(PlanPurchasePrice price) {

        binding.priceSectionContainer.setVisibility(View.VISIBLE);

        // A concession counts only when the applied discount says so; a null flag counts as no
        // concession.
        boolean hasConcession = salesDetails.getApplyDiscount() != null
                && FallbackValue.of(salesDetails.getApplyDiscount().getHasConcession(), false).resolve();

        if (price != null) {

            if (price.getBaseAmount() != null) {
                // Without a billing config the amount is plain currency; with one it uses the EMI
                // display text for that config.
                String formattedBase = salesDetails.getSelectedBillingConfig() == null ? AppUtils.formatCurrency(price.getBaseAmount(),
                        price.getCurrencyCode(), false) : SalesFieldUtilsKt.buildEmiDisplayText(context, salesDetails.getSelectedBillingConfig(),
                        price.getBaseAmount(), price.getCurrencyCode());
                binding.baseAmountText.setText(formattedBase);
            }

            // The discount row appears only for a positive discount. With a concession it shows
            // the offer text instead of an amount.
            if (price.getDiscount() != null && price.getDiscount() > 0) {
                binding.discountRow.setVisibility(View.VISIBLE);
                if (hasConcession) {
                    binding.discountText.setText(salesDetails.getApplyDiscount()
                            .getFormattedOfferDisplayText(false));
                    // The concession note is added only when the billing config ID is above 0.
                    if(salesDetails.getSelectedBillingConfig() != null && FallbackValue
                            .of(salesDetails.getSelectedBillingConfig()
                                    .getPlanPriceBillingConfigID(), 0).resolve() > 0) {
                        binding.concessionText.setText(getString(R.string.amount_insurance_concession, price.getCurrencyCode()));
                    }
                } else {
                    String formattedDiscount = salesDetails.getSelectedBillingConfig() == null ? AppUtils.formatCurrency(price.getDiscount(),
                            price.getCurrencyCode(), false)
                            : SalesFieldUtilsKt.buildEmiDisplayText(context, salesDetails.getSelectedBillingConfig(),
                            price.getDiscount(), price.getCurrencyCode());
                    binding.discountText.setText(String.format("-%s", formattedDiscount));
                }
            } else {
                binding.discountRow.setVisibility(View.GONE);
            }

            // With no tax breakdown a single tax row is shown; otherwise the presenter builds the
            // tax fields and returns them through showTaxFields.
            if (price.getTaxArray() == null || price.getTaxArray().isEmpty()) {
                binding.taxAmountRow.setVisibility(View.VISIBLE);
                binding.taxFieldsContainer.setVisibility(View.GONE);
                if (price.getTotalTaxAmount() != null) {
                    String formattedTax;
                    if (hasConcession) {
                        // Under a concession, tax is shown as the inclusive label instead of an
                        // amount.
                        formattedTax = getString(R.string.inclusive);
                    } else {
                        formattedTax = salesDetails.getSelectedBillingConfig() == null ? AppUtils
                                .formatCurrency(price.getTotalTaxAmount(), price.getCurrencyCode(), false)
                                : SalesFieldUtilsKt.buildEmiDisplayText(context, salesDetails.getSelectedBillingConfig(),
                                price.getTotalTaxAmount(), price.getCurrencyCode());
                    }
                    binding.totalTaxText.setText(formattedTax);
                }
            } else {
                binding.taxFieldsContainer.setVisibility(View.VISIBLE);
                binding.taxAmountRow.setVisibility(View.GONE);
                paymentPresenter.loadTaxFields(this, price.getTaxArray(),
                        price.getCurrencyCode(), hasConcession);
            }

            // TotalAmount always takes the new amount. AmountPaid is overwritten only when the
            // discount is positive; for example, an amount of 900 with a discount of 100 sets both
            // to 900, while no discount leaves AmountPaid as it was.
            if (price.getAmount() != null) {
                purchaseDetails.put("TotalAmount",
                        price.getAmount());
                if (price.getDiscount() != null && price.getDiscount() > 0){
                    purchaseDetails.put("AmountPaid",
                            price.getAmount());
                }
                String formattedAmount = hasConcession ? salesDetails.getApplyDiscount()
                        .getFormattedOfferDisplayText(false)
                        : salesDetails.getSelectedBillingConfig() == null ? AppUtils
                        .formatCurrency(price.getAmount(), price.getCurrencyCode(), false)
                        : SalesFieldUtilsKt.buildEmiDisplayText(context, salesDetails.getSelectedBillingConfig(),
                        price.getAmount(), price.getCurrencyCode());
                binding.totalAmountText.setText(formattedAmount);
            }
        }

        // The button state, the payment label and the activation label are refreshed after every
        // price answer, in that order, so the activation label wins.
        updateConfirmButtonState();
        updatePaymentButtonText();
        updateActivationButtonText();
    }

    /**
     * Unknown event types and null input are ignored.
     */
    @Override
    public void showPaymentSummary(String eventType, HashMap<String, Object> response) {
        if (eventType != null && response != null) {
            switch (eventType) {
                case "plan_sales_plan_purchased":
                    // Stores the returned IDs, falling back to "0", before tracking, so the
                    // tracking event carries them.
                    if (response.containsKey("SoldPlanID")) {
                        purchaseDetails.put("SoldPlanID",
                                FallbackValue.of(response.get("SoldPlanID"),
                                        "0").resolve());
                    }
                    if (response.containsKey("OfflinePlanID")) {
                        purchaseDetails.put("OfflinePlanID",
                                FallbackValue.of(response.get("OfflinePlanID"),
                                        "0").resolve());
                    }
                    paymentPresenter.trackPlanPurchased(purchaseDetails, salesDetails);
                    break;
                case "plan_sales_plan_activated":
                    paymentPresenter.trackPlanActivated(purchaseDetails, salesDetails);
                    break;
            }
        }
    }

    /**
     * Where the answer contains MobileNo or EmailID, those values are replaced with the ones
     * entered on this screen before being shown.
     */
    @Override
    public void showPlanDetails(HashMap<String, Object> planPurchaseParams) {
        if (planPurchaseParams == null) return;

        if (planPurchaseParams.containsKey("MobileNo")) {
            planPurchaseParams.put("MobileNo",
                    purchaseDetails.get("MobileNo"));
        }
        if (planPurchaseParams.containsKey("EmailID")) {
            planPurchaseParams.put("EmailID",
                    purchaseDetails.get("EmailID"));
        }

        // Below or above stage 2 a success flow follows; at stage 2 an activation QR code is shown
        // instead.
        if (paymentStage != 2) {
            // The answer's numbers come as doubles (17.0): compared without the fraction.
            String status = String.valueOf(planPurchaseParams.get("Status")).replaceAll("\\.0$", "");
            // When pay later is available and the status is 17, a confirmation dialog leads home;
            // otherwise the success activity opens when a plan is selected.
            if (isPayLaterAvailable() && status.equals(String.valueOf(17))) {
                DialogUtils.showActionDialog(bottomSheetDialog, this, R.drawable.invoice_pay_later,
                        getString(R.string.payment_confirmed),"",
                        getString(R.string.bill_recorded),
                        getString(R.string.titlebar_back_button_home),
                        false, this::navigateToHome);
            } else {
                if (salesDetails.getSelectedPlan() != null) {
                    Intent successIntent = PlanPurchaseSuccessActivity.createIntent(
                            this, salesDetails.getSelectedPlan().getPlanDisplayName(),
                            salesDetails.getSelectedPlan().getPlanValidity(), planPurchaseParams);
                    startActivity(successIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.no_animation);
                }
            }
        } else {
            // The QR dialog appears only when an activation code is present and the bitmap was
            // generated.
            String activationCode = SalesFieldUtilsKt.extractPlanActivationCode(planPurchaseParams);
            if (!TextUtils.isEmpty(activationCode)) {
                Bitmap bitmap = AppUtils.generateQrCode(this, activationCode);
                if (bitmap != null) {
                    DialogUtils.showQrDialog(bottomSheetDialog, this,
                            getString(R.string.plan_activation_code,
                                    salesDetails.getPlanTitle()),
                            activationCode, bitmap,
                            context.getString(R.string.copy),
                            getString(R.string.close),
                            "", this::navigateToHome);
                }
            }
        }
    }

    /**
     * Called back from loadTaxFields in showPlanPrice.
     */
    @Override
    public void showTaxFields(ArrayList<DeviceDetailField> layoutList) {
        renderDetailFields(layoutList, binding.taxFieldsContainer);
    }

    /**
     * Stores the payment options and picks the discount to apply
     */
    @Override
    public void showDiscountOffers(ArrayList<PaymentOptions> discountPlans,
                                   PlanDiscountOffers appliedDiscount,
                                   Boolean isDeferred, Integer paymentStage) {
        // Resets the label first; a later price answer refines it through updatePaymentButtonText.
        binding.confirmButton.setText(getString(R.string.demo_select_payment_method));

        isPaymentDeferred = FallbackValue.of(isDeferred, false).resolve();
        // A null stage becomes -1, which keeps pay later unavailable.
        this.paymentStage = FallbackValue.of(paymentStage,-1).resolve();
        paymentOptionsList = discountPlans;

        // Uses 0 as the billing ID when no billing config is selected or its ID is null.
        int billedPlanId = salesDetails.getSelectedBillingConfig() != null
                ? FallbackValue.of(salesDetails.getSelectedBillingConfig()
                .getPlanPriceBillingConfigID(), 0).resolve() : 0;

        updatePromoSection(discountPlans, billedPlanId, appliedDiscount);

        // When deferred at stage 2, the given discount is kept only if it is not a promo code.
        // Otherwise the best non-promo offer among the options for this billing ID is applied.
        salesDetails.setApplyDiscount(isPaymentDeferred && paymentStage != null && paymentStage == 2
                ? filterNonPromoOffers(appliedDiscount)
                : PlanOfferUtils.INSTANCE.getBestNonPromoOffer(discountPlans, billedPlanId));

        if (salesDetails.getApplyDiscount() != null) {
            if (salesDetails.getApplyDiscount().getPlanDiscountConfigurationID() != null) {
                purchaseDetails.put(
                        "PlanDiscountConfigurationID",
                        salesDetails.getApplyDiscount().getPlanDiscountConfigurationID());
            }
            if (salesDetails.getApplyDiscount().getHasConcession() != null) {
                purchaseDetails.put("hasConcession",
                        salesDetails.getApplyDiscount().getHasConcession());
            }
        }

        // Fetches the details again with the chosen discount, which drives showPlanPrice.
        savePurchaseDetails();
    }

    /**
     * The send-payment-link purchase. Tracking happens even when the option is null, but the
     * purchase runs only with an option.
     */
    @Override
    public void showPaymentOption(PaymentOptions paymentOption) {
        paymentPresenter.trackPaymentInitiated(purchaseDetails, salesDetails, "send_payment_link");
        if (paymentOption != null) {
            // Missing gateway and mode values become empty strings.
            purchaseDetails.put("PaymentGateway", FallbackValue.of(
                    paymentOption.getGatewayName(), "").resolve());
            purchaseDetails.put("PaymentMode", FallbackValue.of(
                    paymentOption.getPaymentModeCode(), "").resolve());
            // The billing config ID is copied only when it is positive.
            if (paymentOption.getPlanPriceBillingConfigID() != null && paymentOption.getPlanPriceBillingConfigID() > 0) {
                purchaseDetails.put("PlanPriceBillingConfigID", paymentOption.getPlanPriceBillingConfigID());
            }
            purchaseDetails.put("CountryCode", UserSession.getCurrentCountryCode(false, this));
            // Status 14 and the other fields are written into purchaseDetails itself, so they
            // remain for later requests.
            purchaseDetails.put("Status", 14);
            purchaseDetails.put("Gateway", FallbackValue.of(
                    paymentOption.getGatewayName(), "").resolve());
            purchaseDetails.remove("IsUnderWarranty");
            paymentHelper.purchasePlan(this, purchaseDetails);
        }
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        // A white toolbar with a blue title and the orange back arrow.
        return systemBarInfoBuilder.setToolbarTitle(getString(R.string.payment_amount)).setToolbarTitleColorRes(R.color.theBlue).setToolbarColorRes(R.color.colorWhite).setNavigationBarColorRes(R.color.colorAccent).setNavigationIcon(R.drawable.orangearrow).build();
    }

    /**
     * With plan price info, a billing config built from its price with 0 is shown along with the
     * edit button. Otherwise the edit button appears only when the plan has more than one billing
     * config.
     */
    @Override
    public void showDeviceDetails(ArrayList<DeviceDetailField> deviceDetailFields, ArrayList<DeviceDetailField> planList, ArrayList<DeviceDetailField> installationList, ArrayList<DeviceDetailField> gstList) {
        if (salesDetails.getPlanPriceInfo() != null) {
            binding.priceSummaryText.setText(SalesFieldUtilsKt.buildBillingDisplayText(context, new BillingConfig(salesDetails.getPlanPriceInfo().getPlanPrice(), 0), salesDetails.getPlanPriceInfo().getCurrencyCode()));
            binding.editBillingButton.setVisibility(View.VISIBLE);
        } else {
            binding.priceSummaryText.setText(SalesFieldUtilsKt.buildBillingDisplayText(context, salesDetails.getSelectedBillingConfig(), salesDetails.getSelectedPlan().getCurrencyCode()));
            binding.editBillingButton.setVisibility(salesDetails.getSelectedPlan().getAllBillingConfigList().size() > 1 ? View.VISIBLE : View.GONE);
        }
        renderDetailFields(deviceDetailFields, binding.deviceDetailsContainer);
        renderDetailFields(planList, binding.secondaryDetailsContainer);
        renderDetailFields(installationList, binding.tertiaryDetailsContainer);
        // The GST section shows only when the feature is on and the list has entries.
        if (UserSession.getFeatureList().contains(AppFeature.GST_PLAN_SALES.getCode())) {
            if (!gstList.isEmpty()) {
                binding.gstSection.setVisibility(View.VISIBLE);
                renderDetailFields(gstList, binding.gstDetailsContainer);
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onDone() {

    }

    @Override
    public void onReloadRequested() {

    }

    /**
     * Records the failure for the two known failure tags; any other tag is ignored.
     */
    @Override
    public void handleResponse(String requestId, AlrelioResponse<?> response) {
        if (requestId == null && response == null) return;

        switch (requestId) {
            case "plan_sales_plan_activated_failed":
                paymentPresenter.trackPlanActivationFailed(purchaseDetails, salesDetails);
                break;
            case "plan_sales_plan_purchased_failed":
                // A null response falls back to the generic error message for tracking.
                String errorDesc = response == null ? context.getString(R.string.something_went_wrong_msg) : (response.getMsg());
                paymentPresenter.trackPlanPurchaseFailed(purchaseDetails, salesDetails, errorDesc);
                break;
        }
    }

    /**
     * The callback is set before launch, so the result reaches openPaymentGateway.
     */
    @Override
    public void showPaymentOptions(ArrayList<PaymentOptions> paymentOptions) {
        if (paymentOptions != null) {
            paymentLauncher.setCallback(onPaymentResult());
            paymentLauncher.launch(PaymentActivity.newIntent(this, paymentOptions, purchaseDetails));
            overridePendingTransition(R.anim.right_to_left, R.anim.no_animation);
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * PaymentHelper is created first because the later steps, including setServiceLocation, use
     * it.
     */
    public void initView() {
        paymentHelper = new PaymentHelper(this);

        bindClickListeners();

        paymentPresenter.loadDeviceDetails(context, purchaseDetails, salesDetails);

        showTermsSection();

        paymentPresenter.trackPurchaseReviewed(purchaseDetails, salesDetails);

        // A location saved from an earlier visit is restored, and setServiceLocation then requests
        // a price for it.
        selectedServiceLocation = (ServiceLocation) Hawk.get("SelectedServiceLocation");

        if (selectedServiceLocation != null) {
            setServiceLocation(selectedServiceLocation);
        }
    }

    /**
     * Requests a price, then runs the consent and payment path at once without waiting for the
     * price answer.
     */
    @Override
    public void showEmptyState() {
        startPlanPurchase();
        proceedToPayment();
    }

    public void bindClickListeners() {
        binding.locationText.setOnClickListener(this);
        binding.editBillingButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.payLaterButton.setOnClickListener(this);
        binding.removePromoButton.setOnClickListener(this);

        // The consent box re-evaluates both buttons on every change.
        binding.consentCheckBox.setOnCheckedChangeListener(this::onConcessionToggled);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.right_to_left_exit);
    }

    /**
     * Routes clicks from the views registered in bindClickListeners.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_text:
                showServiceLocations();
                break;
            case R.id.billing_config_button:
                if (salesDetails.getSelectedPlan() != null) {
                    // Opens billing selection; the chosen config triggers refreshPriceSummary.
                    SalesFieldUtilsKt.showBillingConfigSelection(salesDetails, this,
                            this::refreshPriceSummary);
                }
                break;
            case R.id.confirmButton:
                proceedToPayment();
                break;
            case R.id.payLaterButton:
                showPayLaterConfirm();
                break;
            // Clears the promo UI, the discount and its ID, then fetches the price again without
            // it.
            case R.id.remove_promo_button:
                binding.promoAppliedContainer.setVisibility(View.GONE);
                binding.addPromoButton.setVisibility(View.VISIBLE);
                salesDetails.setApplyDiscount(null);
                purchaseDetails.remove("PlanDiscountConfigurationID");
                savePurchaseDetails();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, which may call initView.
        binding = (ActivityReviewPlanPurchaseBinding) inflateBinding(R.layout.activity_review_plan_purchase);

        readIntentExtras();
    }

    /**
     * Records the failure with the gateway's message and shows a cancellable dialog about bank
     * refunds.
     */
    @Override
    public void onPaymentError(int errorCode, String errorMessage) {
        paymentPresenter.trackPlanPurchaseFailed(purchaseDetails, salesDetails, errorMessage);
        DialogUtils.showInfoDialog(bottomSheetDialog, this, getString(R.string.payment_failed),
                getString(R.string.check_with_bank_refund), null, true);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Passes the payment ID and the same gateway presenter to PaymentHelper to finish the
        // sale.
        paymentHelper.onPaymentSuccess(this, razorpayPaymentID,
                purchaseDetails, razorpayPayment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a location chosen in the picker activity. Comparing its text with the displayed
        // text avoids a repeat price request when nothing changed.
        selectedServiceLocation = (ServiceLocation) Hawk.get("SelectedServiceLocation");
        if (selectedServiceLocation != null && selectedServiceLocation.getServiceLocationName() != null) {
            if (!selectedServiceLocation.toString().equals(binding.locationText.getText().toString())) {
                setServiceLocation(selectedServiceLocation);
            }
        }
    }

    /**
     * With an activation code the plan is activated; otherwise the ADVANCE_CASH option is sold, or
     * a not-available toast is shown.
     */
    @Override
    public void showRetry() {
        if (purchaseDetails.containsKey(RequiredFields.RequiredFieldConstants.ActivationCode.name())) {
            paymentPresenter.activateDevicePlan(purchaseDetails);
        } else {
            PaymentOptions options = SalesFieldUtilsKt.findPaymentOptionByMode(paymentOptionsList,
                    "ADVANCE_CASH");
            if (options != null) {
                paymentHelper.retailsPlanSale(this, options, purchaseDetails);
            } else {
                showToastMessage(getString(R.string.payment_method_not_available),true);
            }
        }
    }

    @Override
    public void showPaymentConfirmation(PaymentOptions paymentOption, String gateway) {
        // Creates a new gateway presenter for each confirmation; it reports to openPaymentGateway.
        razorpayPayment = new app.payment3.PaymentPresenter(this, onPaymentResult());
        paymentPresenter.trackPaymentInitiated(purchaseDetails, salesDetails, gateway);
        paymentHelper.submitGatewayPayment(this, razorpayPayment, paymentOption, purchaseDetails);
    }

    @Override
    public void showProgress() {
        // Not cancellable while loading.
        showLoadingDialog(getString(R.string.loading_msg), false);
    }

    @Override
    public void showToastMessage(String message, boolean isShowAlways) {
        // Short toast; the flag is passed through to force display.
        alrelioToast(message, Toast.LENGTH_SHORT, isShowAlways);
    }

    @Override
    public void onOtpEntered(String otp, String mobileNo, String requestID, int attempt) {
        // Builds the verify request: number, OTP and consent attributes for the terms link, serial
        // and email.
        HashMap<String, Object> params = new HashMap<>();
        params.put("MobileNumber", mobileNo);
        params.put("Otp", otp);

        ArrayList<Attributes> attributes = new ArrayList<>();
        attributes.add(new Attributes("OTP", otp));

        if (salesDetails.getSelectedPlan() != null
                && !TextUtils.isEmpty(salesDetails.getSelectedPlan().getTermsAndConditionsLink())) {
            attributes.add(new Attributes("TermsAndConditionsLink", salesDetails.getSelectedPlan()
                    .getTermsAndConditionsLink()));
        }
        // A missing SerialNo or email is sent as an empty string.
        attributes.add(new Attributes("imeiOrSerial", FallbackValue.of(
                purchaseDetails.get("SerialNo"), "")
                .resolve().toString()));
        attributes.add(new Attributes(RequiredFields.RequiredFieldConstants.EmailID.name(),
                FallbackValue.of(purchaseDetails.get(
                        RequiredFields.RequiredFieldConstants.EmailID.name()), "").resolve().toString()));

        LegalConfigWrapper legalConfig;
        // Uses the same config order as proceedWithOtpOrPurchase.
        if (LegalConsentKt.hasMservGbTerms()) {
            legalConfig = LegalConsentKt.findMservGbTermsConfig();
        } else {
            legalConfig = LegalConsentKt.findAgreeTerms360Config();
        }

        params.putAll(LegalConsentKt.buildConsentPayloadWithoutEmail(mobileNo,
                LegalConsentKt.getConfigText(legalConfig), attributes, legalConfig));

        // Both a normal answer and a null-data answer continue to payment; other outcomes are left
        // to the callback adapter.
        new OtpVerifyRequest(null).execute(params, this,
                new ApiRequest.ApiCallbackAdapter() {

            @Override public void onSuccess(
                    String requestTag, AlrelioResponse<?> response,
                    HashMap<String, Object> params) {
                dispatchPaymentByButton();
            }

            @Override public void onSuccessWithNullData(
                    String requestTag, AlrelioResponse<?> response,
                    HashMap<String, Object> params) {
                dispatchPaymentByButton();
            }
        });
    }

    /**
     * Used for both the first OTP request and resends; the OTP dialog opens only after the request
     * answers.
     */
    @Override
    public void onOtpResendRequested(String mobileNo, boolean isResend, int attemptNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("MobileNo", mobileNo);
        // Marks the OTP request as a consent request.
        params.put("isConsent", true);

        new OtpRequest(null).execute(params, this,
                new ApiRequest.ApiCallbackAdapter() {

            @Override public void onSuccess(
                    String requestTag, AlrelioResponse<?> response,
                    HashMap<String, Object> params) {
                showPaytmDialog(mobileNo);
            }

            @Override public void onSuccessWithNullData(
                    String requestTag, AlrelioResponse<?> response,
                    HashMap<String, Object> params) {
                showPaytmDialog(mobileNo);
            }
        });
    }

    /**
     * With an activation code the plan is activated; otherwise the CASH option is sold, or a
     * not-available toast is shown.
     */
    @Override
    public void showNoOffers() {
        if (purchaseDetails.containsKey(RequiredFields.RequiredFieldConstants.ActivationCode.name())) {
            paymentPresenter.activateDevicePlan(purchaseDetails);
        } else {
            PaymentOptions options = SalesFieldUtilsKt.findPaymentOptionByMode(paymentOptionsList,
                    "CASH");
            if (options != null) {
                paymentHelper.retailsPlanSale(this, options, purchaseDetails);
            } else {
                showToastMessage(getString(R.string.payment_method_not_available),true);
            }
        }
    }

}
