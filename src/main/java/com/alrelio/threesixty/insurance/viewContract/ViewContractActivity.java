/*
 * Shows one sold contract, looked up by the SoldPlanID passed in the launching intent, and drives
 * three flows on it: cancellation with a refund preview, payment or activation, and editing of GST
 * and consumer billing details. Every data request goes through the presenter, which reports back
 * through the overridden view callbacks; those callbacks store the results in fields that later
 * clicks read. On start-up the screen reads the intent, loads the data, and then wires the click
 * listeners. The label on the main action button doubles as state: showDiscountOffers and the
 * status helpers set it, and the click handlers pick their branch by comparing it with string
 * resources.
 */
package com.alrelio.threesixty.insurance.viewContract;

import app.util.ApiRequest.ApiCallbackAdapter;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;

import gallery.FragmentTabAdapter;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import app.sales.SalesFieldUtilsKt;

import app.form.FormField;
import app.form.FormFieldFactory;

import app.billing.GstBillingAddressRequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.PaymentResultListener;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.CalculateRefund;
import com.alrelio.threesixty.data.models.CancellationEligibility;
import com.alrelio.threesixty.data.models.CancellationOption;
import com.alrelio.threesixty.data.models.CancellationReason;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.PaymentOptions;
import com.alrelio.threesixty.data.models.PlanDetail;
import com.alrelio.threesixty.data.models.PlanDiscountOffers;
import com.alrelio.threesixty.data.models.RequiredFields;
import com.alrelio.threesixty.data.models.SoldPlanCustomersData;
import com.alrelio.threesixty.data.models.SoldPlanUpdateConfig;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.insurance.welravik.helper.PaymentHelper;
import com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivity;
import com.alrelio.threesixty.payment.paytm.PaymentActivity;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;

import plan.CancelOptionViewHolder;
import app.plan.PlanFieldBuilder;
import app.plan.SoldPlanPresenter;
import app.plan.CancellationView;

import ui.soldplan.SoldPlanDetailFragment;
import ui.soldplan.SoldPlanDocumentsFragment;
import ui.soldplan.SoldPlanPaymentsFragment;

import databinding.GstSheetBinding;
import app.binding.ImageCardLayout;
import databinding.RefundSheetBinding;
import databinding.ActivityViewContractBinding;


import app.ui.input.ActivityLauncher;

import app.payment.ResendPaymentLinkRequest;

import app.features.AppFeature;

import app.di3.BaseActivity2;

import app.di6.ActivityComponent;

import base.BaseView2;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.viewholders.DownloadViewHolder;

import payment.view.ResponseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The screen acts as the cancellation view, the response view and the Razorpay result listener all
 * at once, so presenter and gateway callbacks all land here and share the fields below.
 */
public class ViewContractActivity extends BaseActivity2 implements CancellationView, ResponseView, PaymentResultListener {

    /**
     * Every load, cancellation, tracking and update request goes through this presenter, so it
     * must be set before readIntentAndInit runs.
     */
    SoldPlanPresenter presenter;
    private SoldPlanCustomersData customersData;
    private ActivityViewContractBinding binding;
    private List<CancellationReason> cancellationReasons;
    /**
     * Holds the option picked in the sheet or the single option returned. The confirm handlers and
     * the refund sheet read it later.
     */
    private CancellationOption selectedCancelOption;
    /**
     * Set when a reason is chosen. submitCancellation does nothing while this is null, so a reason
     * must always come before an option.
     */
    private String selectedReasonCode;
    /**
     * True only when exactly one cancellation option was returned. The refund sheet then shows
     * that option's description, because the user never saw it in a list.
     */
    private boolean singleCancelOption;
    private FragmentTabAdapter pagerAdapter;

    /**
     * Comes from the intent extra and defaults to 0. reloadContract and cancelPlan act only when
     * it is positive.
     */
    private long soldPlanId;
    private PaymentHelper paymentHelper;
    /**
     * The options from the last showDiscountOffers or showPaymentOptions call. The payment-button
     * and activity-result handlers search them by mode or gateway.
     */
    private ArrayList<PaymentOptions> paymentOptions;
    private SoldPlanUpdateConfig updateConfig;
    private PlanDetail planDetail;
    private boolean planDetailsExpanded = false;
    private boolean refundDetailsExpanded = false;
    /**
     * Created in showPaymentConfirmation and reused by onPaymentSuccess and the iyzipay branch of
     * handlePaymentResult. Those paths see null if no gateway confirmation happened first.
     */
    private app.payment3.PaymentPresenter razorpayHandler;
    /**
     * Built by showGstBillingAddressDialog. Its change callback and submit handler read it, so it
     * only has a value while that sheet has been opened.
     */
    private FormField consumerPicker;
    /**
     * The latest refund preview. showError and isAutoRefundEligible read it to pick the extra
     * message after cancellation succeeds.
     */
    private CalculateRefund refund;
    /**
     * Created once at field initialisation. Each launch first installs the payment result
     * callback, because the launcher keeps a single callback.
     */
    private final ActivityLauncher<Intent, ActivityResult> activityLauncher = ActivityLauncher.create(this);


    /**
     * Lets the activity component fill this activity's dependencies, including the presenter used
     * by every flow.
     */
    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    /**
     * Picks how to go on once the options for the chosen reason arrive. An empty or null list
     * submits with a null option code. One option is submitted directly, unless it is flagged
     * disabled. Two or more open a single-select sheet.
     */
    @Override
    public void showCancellationOptions(List<CancellationOption> list) {
        if (list == null || list.isEmpty()) {
            // No options available, proceed without a specific option.
            submitCancellation(null);
        } else if (list.size() == 1) {
            // Only one option; submit it directly unless it is disabled.
            singleCancelOption = true;
            // If the single entry is null, nothing happens and no dialog is shown.
            selectedCancelOption = list.get(0);
            if (selectedCancelOption != null) {
                // A null disable flag counts as enabled. A disabled sole option shows the
                // not-eligible dialog instead of submitting.
                Boolean disabled = FallbackValue.of(selectedCancelOption.getDisableOption(), false).resolve();
                if (disabled) {
                    showNotEligibleDialog();
                } else {
                    submitCancellation(selectedCancelOption.getCancellationOption());
                }
            }
        } else {
            // Multiple options — show bottom sheet dialog with a list of options.
            singleCancelOption = false;
            // This dialog is passed both to the bind callback and to the selection callback, so
            // they can find its confirm button.
            BottomSheetDialog dialog = new BottomSheetDialog(this);

            // onBind may preselect the only enabled option. onItemSelected tracks the user's pick
            // and enables or disables confirm.
            BindingAdapter adapter = new AdapterBuilder<>(
                    screenContext,
                    CancellationOption.class,
                    2131558806,
                    CancelOptionViewHolder::new)
                    .setMultiSelect(false)
                    .setSelectable(true)
                    .setSelectionMode(AdapterBuilder.SINGLE)
                    .setHighlightSelected(true)
                    .setOnBind((holder, isSelected) -> setupCancelOptionsSelection(list, dialog, holder, isSelected))
                    .setOnItemSelected((index, model, isSelected) -> onCancelOptionSelected(dialog, index, model, isSelected))
                    .setItems(list)
                    .build();

            // The sheet's confirm runs confirmCancelOption, which submits whatever
            // selectedCancelOption holds at that moment.
            DialogUtils.showAdapterSheet(
                    dialog,
                    this,
                    getString(R.string.select_cancellation_option),
                    "",
                    getString(R.string.confirm),
                    adapter,
                    false,
                    this::confirmCancelOption
            );
        }
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {

        // The toolbar style is built here, although shouldShowToolbar below returns false.
        return SystemBarInfoBuilder.setToolbarTitle(getString(R.string.title_contract))
                .setToolbarTitleColorRes(R.color.colorRed)
                .setToolbarColorRes(R.color.colorPrimary)
                .setNavigationBarColorRes(R.color.colorWhite)
                .setNavigationIcon(R.drawable.ic_back_red)
                .build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void showMessage(String msg) {
        // Any plain message dialog reloads the whole contract when dismissed with OK.
        DialogUtils.showAlertDialog(
                bottomSheetDialog,
                this,
                R.drawable.ic_info_24dp_001020,
                msg,
                "", "",
                getString(R.string.title_ok),
                false,
                this::reloadContract);
    }

    @Override
    public void handleResponse(String event, AlrelioResponse<?> response) {

        // Returns only when both are null. A known event with a null response still falls through,
        // and the purchase-failure case then uses the generic error text.
        if (event == null && response == null) return;

        // Only these two failure events are tracked. Any other event is ignored.
        switch (event) {
            case "plan_sales_plan_purchased_failed":
                String msg = response == null ? screenContext.getString(R.string.error_generic) : response.getMsg();
                presenter.trackPurchaseFailed(customersData, msg);
                break;

            case "plan_sales_plan_activated_failed":
                presenter.trackActivationFailed(customersData);
                break;
        }
    }

    @Override
    public void showCustomersData(SoldPlanCustomersData customersData) {
        // A null result keeps the previous data and view untouched.
        if (customersData == null) return;
        this.customersData = customersData;
        // From here on the plan detail is the single PlanDetail the presenter picks out of the
        // customer data. The detail, tax, status and pager code all read it.
        this.planDetail = presenter.getFirstPlanDetail(customersData);
        // The eligibility check runs only when the cancellation feature is enabled. Otherwise the
        // cancel button keeps its layout default.
        if (UserSession.getFeatureList().contains(AppFeature.PLAN_CANCELLATION.getCode()))
            presenter.checkCancelEligibility(soldPlanId);

        updatePlanDetailsView(planDetailsExpanded);
        updateTaxSection();
        updateStatusActions();
        // Linking the tabs to the pager before setupPager assigns its adapter lets the tab titles
        // follow the fragments added there.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        AppUtils.setTabMargins(binding.tabLayout, 24);
        AppUtils.setTabTextAppearance(binding.tabLayout, 0, R.style.TabLayoutTextStyleSelected);
        // The pager is rebuilt on every data load, so reloadContract clears the old fragments
        // first.
        setupPager();
    }

    @Override
    public void showRefund(CalculateRefund refund) {
        // A refund that arrives before customer data exists is dropped, because the contract id is
        // needed as its sold plan code.
        if (refund != null && customersData != null) {
            // The refund is stamped with the contract id before being stored, so later reads of
            // this.refund see the same code.
            refund.setSoldPlanCode(customersData.getContractId());
            this.refund = refund;
            showRefundDialog(refund);
        }
    }

    @Override
    public void showPaymentOptions(ArrayList<PaymentOptions> options) {
        // Stored so the result handler can find the online option that matches the gateway the
        // payment screen returns.
        paymentOptions = options;
        // Installing the callback before launching makes the result of this launch go to
        // handlePaymentResult.
        activityLauncher.setCallback(createPaymentResultCallback());
        activityLauncher.launch(PaymentActivity.newIntent(this, options, presenter.buildPlanActivationParams(customersData)));
        // Slides the payment screen up while this one stays in place. onBackPressed reverses this
        // with a slide down.
        overridePendingTransition(R.anim.slide_up_in, R.anim.hold_out);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void initView() {
        // The helper must exist before data loads, because showCustomersData can reach
        // showEmptyState, which uses it.
        paymentHelper = new PaymentHelper(this);
        fetchContractData(soldPlanId);
        bindListeners();
    }

    @Override
    public void showEmptyState() {
        // Requests the partner payment for this plan. Reached from status 9 in updateStatusActions
        // and from the insufficient-balance button.
        HashMap<String, Object> requestMap =
                presenter.buildPlanPaymentParams(customersData);
        paymentHelper.getPlanPartnerPayment(this, requestMap);
    }

    @Override
    public void showTitledMessage(String title, String msg) {
        // Informational dialog whose OK action does nothing, unlike showMessage, which reloads.
        DialogUtils.showAlertDialog(
                bottomSheetDialog,
                this,
                R.drawable.ic_shield_info_48dp_c4c7c7,
                title,
                msg,
                "", getString(R.string.title_ok),
                false,
                ViewContractActivity::emptyFailureAction);
    }

    @Override
    public void showError(String msg) {
        // Builds the cancellation-confirmed text. It adds at most one suffix: the deferred-refund
        // instruction takes priority over the auto-refund notice, checked in the same order as the
        // refund sheet.
        StringBuilder stringBuilder = new StringBuilder(getString(R.string.text_cancel_eligibility_success));
        // For example, a refund with a positive amount, type ALRELIO_AUTO_REFUND and no deferred
        // processing gets the auto-refund suffix.
        if (refund != null && refund.isDeferredRefundProcessing()) {
            stringBuilder.append(" ").append(getString(R.string.text_cancellation_refund_instruction));
        } else if (isAutoRefundEligible()) {
            stringBuilder.append(" ").append(getString(R.string.tet_cancellation_auto_refund_initiated));
        }
        // Dismissing this dialog hides the cancel button and reloads, so the screen shows the
        // cancelled state.
        DialogUtils.showAlertDialog(
                bottomSheetDialog,
                this,
                R.drawable.ic_info_24dp_001020,
                getString(R.string.title_cancellation_confirmed),
                stringBuilder.toString(),
                "", getString(R.string.title_ok),
                false,
                this::hideCancelButtonAndRefresh);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pairs with the slide-up entry used when this screen is opened from a payment launch.
        overridePendingTransition(R.anim.hold_out, R.anim.slide_down_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentAndInit, because initView wires listeners onto
        // its views.
        this.binding = (ActivityViewContractBinding) bindView(R.layout.activity_view_contract);
        // Reading the intent sets soldPlanId before initView uses it to fetch data.
        readIntentAndInit();
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The gateway's error text is shown under the activation-failure title.
        DialogUtils.showErrorDialog(
                bottomSheetDialog,
                this,
                s,
                getString(R.string.activation_failure),
                null,
                true
        );
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // Passes the gateway payment id and the stored Razorpay handler to the helper, together
        // with the same activation params used by the other payment paths.
        HashMap<String, Object> requestMap =
                presenter.buildPlanActivationParams(customersData);
        paymentHelper.onPaymentSuccess(this, paymentId, requestMap, razorpayHandler);
    }

    @Override
    public void showRetry() {
        HashMap<String, Object> requestMap =
                presenter.buildPlanActivationParams(customersData);
        // Completes the sale with the ADVANCE_CASH option from the stored list. Reached when the
        // button reads "activate plan now".
        paymentHelper.retailsPlanSale(
                this,
                SalesFieldUtilsKt.findPaymentOptionByMode(paymentOptions, "ADVANCE_CASH"),
                requestMap
        );

    }

    @Override
    public void showEligibility(CancellationEligibility eligibility) {
        // The cancel button appears only when the plan is marked cancellable and has at least one
        // reason. A null cancellable flag counts as false.
        if (eligibility != null && FallbackValue.of(eligibility.isCancellable(), false).resolve() && eligibility.getCancellationReasons() != null && !eligibility.getCancellationReasons().isEmpty()) {
            binding.cancelPlanButton.setVisibility(View.VISIBLE);
            cancellationReasons = eligibility.getCancellationReasons();
        } else {
            binding.cancelPlanButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPaymentConfirmation(PaymentOptions paymentOption, String gateway) {
        // A new handler is made for each confirmation, with the same result callback as the
        // activity launcher, and later Razorpay callbacks use it.
        this.razorpayHandler = new app.payment3.PaymentPresenter(this, createPaymentResultCallback());
        HashMap<String, Object> requestMap = presenter.buildPlanActivationParams(customersData);
        // Submits the chosen option through the gateway with the activation params built from the
        // current customer data.
        paymentHelper.submitGatewayPayment(this, razorpayHandler, paymentOption, requestMap);
    }

    @Override
    public void showPaymentSummary(String event, HashMap<String, Object> map) {
        // Tracks purchase and activation success. Any other event, or a null event or map, is
        // ignored.
        if (event == null || map == null) return;
        HashMap<String, Object> payload = new HashMap<>();
        switch (event) {
            case "plan_sales_plan_purchased":
                // Only the ids present in the event map are copied. A present but null id is sent
                // as "0".
                if (map.containsKey("SoldPlanID"))
                    payload.put("SoldPlanID", FallbackValue.of(map.get("SoldPlanID"), "0").resolve());
                if (map.containsKey("OfflinePlanID"))
                    payload.put("OfflinePlanID", FallbackValue.of(map.get("OfflinePlanID"), "0").resolve());
                presenter.trackPlanPurchased(payload, customersData);
                break;

            case "plan_sales_plan_activated":
                presenter.trackPlanActivated(customersData);
                break;
        }
    }

    @Override
    public void showUpdateConfig(SoldPlanUpdateConfig updateConfig) {
        // Stores the config first so that the tax section and consumer editing, which read it, are
        // ready when customer data arrives.
        if (updateConfig == null) return;
        this.updateConfig = updateConfig;
        // Loading customer data goes on from here, after the config, when the update-contract
        // feature is enabled.
        presenter.fetchCustomersData(soldPlanId);
        // The edit-consumer button is only ever shown here. Without editable consumer fields it
        // keeps its layout default.
        if (updateConfig.getConsumer() != null && !updateConfig.getConsumer().isEmpty()) {
            binding.editConsumerButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String msg, boolean isSuccess) {
        alrelioToast(msg, Toast.LENGTH_SHORT, isSuccess);
    }

    @Override
    public void showNoOffers() {
        HashMap<String, Object> requestMap =
                presenter.buildPlanActivationParams(customersData);

        // Reached from the payment button's fallback branch, for instance when a single cash
        // option set the "no offers" label. The sale is completed with the CASH option.
        paymentHelper.retailsPlanSale(
                this,
                SalesFieldUtilsKt.findPaymentOptionByMode(paymentOptions, "CASH"),
                requestMap
        );
    }

    /**
     * No-op callbacks like this one fill the action parameters of dialogs that must do nothing on
     * dismiss.
     */
    private static void emptyFailureAction() {
    }

    private static void emptyDeferredAction() {
    }

    private void onPayNowClick(View view) {
        showEmptyState();
    }

    /**
     * Disabling payment shows the insufficient-balance panel, whose button starts the
     * partner-payment request instead.
     */
    private void setPaymentEnabled(boolean enabled) {
        if (enabled) {
            binding.actionButton.setEnabled(true);
            binding.insufficientBalanceLayout.setVisibility(View.GONE);
        } else {
            binding.actionButton.setEnabled(false);
            binding.insufficientBalanceLayout.setVisibility(View.VISIBLE);
            binding.balanceActionButton.setOnClickListener(this::onPayNowClick);
        }
    }

    /**
     * Hiding the cancel button here also covers the case where feature checks on reload skip the
     * eligibility call.
     */
    private void hideCancelButtonAndRefresh() {
        binding.cancelPlanButton.setVisibility(View.GONE);
        reloadContract();
    }

    private void reloadContract() {
        // Does nothing while no plan id was given, since the fetch would have no target.
        if (soldPlanId > 0L) {
            // Old fragments are dropped before the refetch, because setupPager builds a new
            // adapter with fresh fragments.
            pagerAdapter.clearFragments();
            pagerAdapter.notifyDataSetChanged();
            fetchContractData(soldPlanId);
        }
    }

    private static void emptyRefundAction() {
    }

    /**
     * Builds the view holder used for each row of the cancellation-reason list.
     */
    private DownloadViewHolder createCancelOptionViewHolder(ImageCardLayout layout) {
        return new DownloadViewHolder<>(this, layout, true, true);
    }

    /**
     * Called once from initView, after the first fetch has been requested.
     */
    public void bindListeners() {
        binding.planDetailsToggle.setOnClickListener(this::onPlanDetailsToggle);
        binding.billingDetailsToggle.setOnClickListener(this::onRefundDetailsToggle);
        // Reselection changes nothing. Selection and unselection swap the bold and plain text
        // styles for the tab at that position.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The anonymous listener reads the binding through the static accessor rather than
                // the field.
                AppUtils.setTabTextAppearance(bindingOf(ViewContractActivity.this).tabLayout,
                        tab.getPosition(),
                        R.style.TabLayoutTextStyleSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AppUtils.setTabTextAppearance(bindingOf(ViewContractActivity.this).tabLayout,
                        tab.getPosition(),
                        R.style.TabLayoutTextStyle);
            }
        });
        binding.cancelPlanButton.setOnClickListener(this::onCancelPlanClick);
        binding.actionButton.setOnClickListener(this::onActivationClick);
        binding.paymentLinkButton.setOnClickListener(this::showPaymentLink);
        binding.editConsumerButton.setOnClickListener(this::onGstClick);
        binding.addGstButton.setOnClickListener(this::onGstAddClick);
        binding.removeBillingButton.setOnClickListener(this::onDeleteContractClick);
        binding.editGstButton.setOnClickListener(this::onGstEditClick);
    }

    /**
     * Flips the stored flag and rebuilds the plan detail fields, so the flag survives data
     * reloads.
     */
    private void onPlanDetailsToggle(View view) {
        planDetailsExpanded = !planDetailsExpanded;
        updatePlanDetailsView(planDetailsExpanded);
    }

    private void onRefundDetailsToggle(View view) {
        refundDetailsExpanded = !refundDetailsExpanded;
        updateRefundDetailsView(refundDetailsExpanded);
    }

    /**
     * Stores the tapped option. The confirm button stays disabled for an option flagged disabled,
     * even when it is selected.
     */
    private void onCancelOptionSelected(BottomSheetDialog dialog, int index, Object model, boolean isSelected) {
        selectedCancelOption = (CancellationOption) model;
        Button confirmButton = dialog.findViewById(R.id.btn_confirm);
        if (confirmButton == null) return;
        // A null disable flag counts as enabled.
        Boolean disableOption = FallbackValue.of(selectedCancelOption.getDisableOption(), false).resolve();
        if (disableOption) confirmButton.setEnabled(false);
        else confirmButton.setEnabled(isSelected);
    }

    /**
     * Enables submit only when both the GSTIN and the entity type are filled. The position and id
     * of the picked item are not used.
     */
    private static void onGstTypeSelected(GstSheetBinding binding, AdapterView<?> parent, View view, int position, long id) {
        String gst = binding.gstinInput.getText().toString();
        String type = binding.entityTypeInput.getText().toString();
        if (!gst.isEmpty() && !type.isEmpty()) {
            binding.submitButton.setEnabled(true);
        }
    }

    private void setupCancelOptionsSelection(List<CancellationOption> options,
                                             BottomSheetDialog dialog,
                                             AbstractBetterViewHolder holder,
                                             boolean isSelected) {

        // When exactly one option is enabled, binding each row selects it and enables confirm, so
        // the user can confirm without tapping. With any other count, selection follows the tapped
        // row.
        List<CancellationOption> filtered = PlanFieldBuilder.INSTANCE.filterEnabledOptions(options);

        if (filtered.size() == 1) {
            ((CancelOptionViewHolder) holder).setSelectionEnabled(true);
            Button btn = dialog.findViewById(R.id.btn_confirm);
            if (btn != null) btn.setEnabled(true);
            selectedCancelOption = filtered.get(0);
        } else {
            ((CancelOptionViewHolder) holder).setSelectionEnabled(isSelected);
        }
    }

    /**
     * Sends a resend-payment-link request containing only the sold plan id, with no result
     * callback. Reached from the pending-activation label.
     */
    private void requestPlanActivation(long soldPlanId) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("SoldPlanID", soldPlanId);
        new ResendPaymentLinkRequest(null).execute(requestMap, this, null);
    }

    private void fetchContractData(long planId) {
        // With the update-contract feature, the config is fetched first, and showUpdateConfig then
        // fetches customer data. Without it, customer data is fetched directly and the config
        // stays null.
        if (UserSession.getFeatureList().contains(AppFeature.UPDATE_CONTRACT.getCode()))
            presenter.fetchUpdateConfig(planId);
        else presenter.fetchCustomersData(planId);
    }

    /**
     * Always adds the details tab. The payments tab needs both a plan detail and partner details,
     * and the documents tab needs a plan detail.
     */
    private void setupPager() {
        if (customersData == null) return;
        // A new adapter replaces the old one on each call.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(SoldPlanDetailFragment.newInstance(customersData),
                getString(R.string.text_details));
        // A null sold plan id falls back to 0 for both the payments and documents fragments.
        if (planDetail != null) {
            if (customersData.getPartnerDetails() != null)
                pagerAdapter.addFragment(SoldPlanPaymentsFragment.newInstance(FallbackValue.of(planDetail.getSoldPlanID(), 0L).resolve(), planDetail.getPaymentFrequency(), customersData.getPartnerDetails()),
                        getString(R.string.label_payment));
            pagerAdapter.addFragment(SoldPlanDocumentsFragment.newInstance(FallbackValue.of(planDetail.getSoldPlanID(), 0L).resolve()),
                    getString(R.string.text_documents));
        }
        binding.viewPager.setAdapter(pagerAdapter);
    }
    /**
     * Opens the GST number sheet, prefilled from the plan's billing details when editing. It does
     * nothing if the config has no tax details.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showGstEntryDialog(boolean prefill) {
        BottomSheetDialog sheet = new BottomSheetDialog(ViewContractActivity.this, R.style.DialogStyle);
        GstSheetBinding bind = GstSheetBinding.inflate(LayoutInflater.from(this));
        // Resizing for the keyboard keeps the input fields and the submit button visible.
        if (sheet.getWindow() != null)
            sheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sheet.setContentView(bind.getRoot());
        sheet.setCancelable(false);
        sheet.setCanceledOnTouchOutside(false);

        // The sheet is built before this check, but it is shown only when tax details exist.
        if (updateConfig == null || updateConfig.getTaxDetails() == null || updateConfig.getTaxDetails().isEmpty())
            return;
        bind.title.setText(getString(R.string.hint_enter_gst_details));
        bind.entityTypeLayout.setVisibility(View.VISIBLE);
        bind.submitButton.setText(getString(R.string.text_save_details));
        // Submit starts disabled, even when prefilled. It turns on only after a text change or an
        // entity type pick with both fields filled.
        bind.submitButton.setEnabled(false);

        // Prefilling reads the plan detail that showCustomersData stored.
        if (prefill && planDetail.getBillingDetails() != null) {
            if (!TextUtils.isEmpty(planDetail.getBillingDetails().getCustomer_GSTIN())) {
                bind.gstinInput.setText(planDetail.getBillingDetails().getCustomer_GSTIN());
            }
            if (!TextUtils.isEmpty(planDetail.getBillingDetails().getEntityType())) {
                bind.entityTypeInput.setText(planDetail.getBillingDetails().getEntityType());
            }
        }

        // Only afterTextChanged acts: it enables submit once both fields have text.
        bind.gstinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Nothing in this watcher disables submit again.
                if (!s.toString().isEmpty() && !bind.entityTypeInput.getText().toString().isEmpty()) {
                    bind.submitButton.setEnabled(true);
                }

            }
        });
        // The entity type can only be one of these two fixed values.
        List<String> paymentModes = Arrays.asList("Individual", "Company");
        ArrayAdapter adapter = new ArrayAdapter(screenContext,
                android.R.layout.simple_list_item_1, paymentModes);

        // Blocking typed input forces the entity type to come from the dropdown.
        bind.entityTypeInput.setInputType(InputType.TYPE_NULL);
        bind.entityTypeInput.setOnItemClickListener((parent, v, position, id) -> {
            onGstTypeSelected(bind, parent, v, position, id);
        });

        // Attaches the adapter and opens the list on touch. Returning false lets normal touch
        // handling continue.
        bind.entityTypeInput.setOnTouchListener((v, event) -> {
            bind.entityTypeInput.setAdapter(adapter);
            bind.entityTypeInput.showDropDown();
            return false;
        });


        // Submitting dismisses the sheet and posts the GST details, see onGstDetailsSubmitted.
        bind.submitButton.setOnClickListener(v -> {
            onGstDetailsSubmitted(sheet, bind, v);
        });

        bind.cancelButton.setOnClickListener(v -> dismissGstEntrySheet(sheet, v));
        // Showing a dialog on a finishing activity is skipped to avoid a window error.
        if (!ViewContractActivity.this.isFinishing()) sheet.show();
    }

    private void onGstEditClick(View view) {
        showGstEntryDialog(true);
    }

    /**
     * Despite its name, this removes the billing details from the sold plan. It is the confirm
     * action of the delete-billing dialog and needs a positive plan id.
     */
    private void cancelPlan() {
        if (soldPlanId > 0) presenter.removeBillingDetails(soldPlanId);
    }

    /**
     * The consumer form's proceed check decides whether the resend button can be tapped.
     */
    private void updateGstSubmitState(GstSheetBinding binding) {
        binding.submitButton.setEnabled(consumerPicker.canProceed());
    }


    /**
     * Shows the tax section only when the GST sales feature is on. When it is on, either tax
     * details in the config or existing billing details are enough to show it.
     */
    private void updateTaxSection() {
        if (UserSession.getFeatureList().contains(AppFeature.GST_PLAN_SALES.getCode())) {
            // Billing details count as missing when the plan detail itself is missing.
            boolean noBillingDetails = (planDetail == null || planDetail.getBillingDetails() == null);
            // Tax details only exist when the config was fetched, which needs the update-contract
            // feature.
            boolean hasTaxDetails = (updateConfig != null && updateConfig.getTaxDetails() != null && !updateConfig.getTaxDetails().isEmpty());
            // For example, with tax details and no billing details, the add button shows and the
            // edit and remove actions stay hidden.
            if (hasTaxDetails) {
                binding.taxSection.setVisibility(View.VISIBLE);
                binding.addGstButton.setVisibility(noBillingDetails ? View.VISIBLE : View.GONE);
                binding.billingActionsLayout.setVisibility(noBillingDetails ? View.GONE : View.VISIBLE);
            }
            // Without billing details the expandable billing block is hidden, whatever the config
            // holds.
            if (noBillingDetails) {
                binding.billingDetailsContainer.setVisibility(View.GONE);
                binding.billingDetailsToggle.setVisibility(View.GONE);
            } else {
                // Existing billing details force the section visible even without tax details, and
                // the block is redrawn with the stored expansion state.
                binding.taxSection.setVisibility(View.VISIBLE);
                binding.billingDetailsContainer.setVisibility(View.VISIBLE);
                binding.billingDetailsToggle.setVisibility(View.VISIBLE);
                updateRefundDetailsView(refundDetailsExpanded);
            }
        } else {
            binding.taxSection.setVisibility(View.GONE);
        }
    }

    private void onGstClick(View view) {
        showGstBillingAddressDialog();
    }

    private void onGstAddClick(View view) {
        showGstEntryDialog(false);
    }

    private void onDeleteContractClick(View view) {
        showDeleteConfirmation();
    }

    /**
     * On confirm, the billing details are removed via cancelPlan.
     */
    private void showDeleteConfirmation() {
        DialogUtils.showConfirmDialog(
                bottomSheetDialog,
                this,
                R.drawable.ic_done_140dp_a8f2ba,
                getString(R.string.title_delete_billing_address),
                "", "",
                getString(R.string.text_remove_billing_address_confirmation),
                getString(R.string.text_yes),
                false,
                this::cancelPlan,
                null, null
        );
    }

    /**
     * Shown when the sole cancellation option is flagged disabled. OK does nothing.
     */
    private void showNotEligibleDialog() {
        DialogUtils.showAlertDialog(
                bottomSheetDialog,
                this,
                2131231616,
                getString(2131952991),
                "",
                getString(2131952992),
                getString(R.string.title_ok),
                false,
                ViewContractActivity::emptyDeferredAction);
    }

    /**
     * Picks the main action from the plan's status: 9 starts the partner payment, 8 offers the
     * activation link, 14 shows pending payment. A null status becomes 0 and changes nothing.
     */
    private void updateStatusActions() {
        if (planDetail == null) return;
        int level = FallbackValue.of(planDetail.getStatus(), 0).resolve();
        if (level == 9) {
            showEmptyState();
        } else if (level == 8) {
            showActivationLink();
        } else if (level == 14) {
            showPendingPayment();
        }
    }

    /**
     * The QR code is made here only to check that the activation code can be encoded. The button
     * appears only if it can.
     */
    private void showActivationLink() {
        Bitmap qr = AppUtils.generateQrCode(this, planDetail.getPlanActivationCode());
        if (qr != null) {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionButton.setText(getString(R.string.text_empty_plan_status_pending_link));
        }
    }

    private void onActivationClick(View view) {
        CharSequence actionText = binding.actionButton.getText();
        // The button label picks the action. The pending-link label opens the QR dialog, and every
        // other label goes to the payment dispatch.
        if (actionText.equals(getString(R.string.text_empty_plan_status_pending_link))) {
            // With the pending-link label, the tap shows the activation link's QR dialog.
            showActivationQr(view);
        } else {
            onPaymentButtonClick();
        }
    }

    /**
     * Generates the QR again from the activation code and shows it with the code text, a share
     * button and OK.
     */
    private void showActivationQr(View view) {
        if (planDetail == null) return;
        Bitmap qr = AppUtils.generateQrCode(this, planDetail.getPlanActivationCode());
        DialogUtils.showQrDialog(
                bottomSheetDialog,
                this,
                getString(R.string.text_activation_link_for, FallbackValue.of(planDetail.getDiagnosisApp(), "").resolve()),
                planDetail.getPlanActivationCode(),
                qr,
                getString(R.string.text_share),
                getString(R.string.title_ok),
                "", null);
    }

    private void onCancelPlanClick(View view) {
        showCancellationReasons();
    }

    /**
     * A single reason skips the sheet and fetches options at once. With none, nothing happens,
     * although the button is only shown when reasons exist.
     */
    private void showCancellationReasons() {
        if (cancellationReasons == null || cancellationReasons.isEmpty()) return;

        if (cancellationReasons.size() == 1) {
            selectedReasonCode = cancellationReasons.get(0).getCancellationReasonCode();
            presenter.fetchCancellationOptions(soldPlanId, selectedReasonCode);
            return;
        }

        // A new sheet is built for each tap, and the selection callback closes over it to reach
        // its confirm button.
        BottomSheetDialog sheet = new BottomSheetDialog(this);

        BindingAdapter adapter = new AdapterBuilder<>(
                screenContext,
                CancellationReason.class,
                R.layout.item_adapter_padding_edge_less_card_icon,
                this::createCancelOptionViewHolder
        )
                .setMultiSelect(false)
                .setSelectable(true)
                .setSelectionMode(AdapterBuilder.SINGLE)
                .setHighlightSelected(true)
                .setOnBind((holder, isSelected) -> setSelectionEnabled(holder, isSelected))

                .setOnItemSelected((position, model, selected) -> {
                    onCancelReasonSelected(sheet, position, model, selected);
                })
                .setItems(cancellationReasons)
                .build();

        DialogUtils.showAdapterSheet(
                sheet,
                this,
                getString(R.string.select_cancellation_reason),
                "",
                getString(R.string.confirm),
                adapter,
                false,
                this::confirmCancelReason);
    }

    /**
     * Stores the tapped reason's code and enables confirm only while a row is selected.
     */
    private void onCancelReasonSelected(BottomSheetDialog dialog,
                                        int index,
                                        Object model,
                                        boolean isSelected) {
        // The code is kept even if the row is later unselected. Confirm is disabled then, so it
        // cannot be used.
        selectedReasonCode = ((CancellationReason) model).getCancellationReasonCode();
        Button confirm = dialog.findViewById(R.id.btn_confirm);
        if (confirm != null) confirm.setEnabled(isSelected);
    }

    /**
     * Moves from the reason to the option step, using the stored reason code.
     */
    private void confirmCancelReason() {
        if (selectedReasonCode != null)
            presenter.fetchCancellationOptions(soldPlanId, selectedReasonCode);
        else
            showToastMessage(getString(R.string.text_cancellation_invalid_reason), true);
    }

    /**
     * Submits the stored option, or warns when none was chosen.
     */
    private void confirmCancelOption() {
        if (selectedCancelOption != null) submitCancellation(selectedCancelOption.getCancellationOption());
        else
            showToastMessage(getString(R.string.text_cancellation_invalid_reason), true);
    }

    /**
     * Asks the presenter for a refund preview. The result comes back in showRefund, and nothing is
     * sent without a reason code.
     */
    private void submitCancellation(String optionCode) {
        if (selectedReasonCode == null) return;
        presenter.requestRefundCalculation(FallbackValue.of(soldPlanId, 0L).resolve(), selectedReasonCode, optionCode);
    }

    /**
     * Dismisses the sheet and sends the consumer form's collected values under "Consumer". The
     * retry string is passed with the update request.
     */
    private void onGstSubmitClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Consumer", consumerPicker.collectValues());
        presenter.updateContract(FallbackValue.of(planDetail.getSoldPlanCode(), "").resolve(), params, getString(R.string.text_retry));
    }

    private static void dismissGstBillingSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Reflects the bound selection state on each reason row.
     */
    private static void setSelectionEnabled(AbstractBetterViewHolder holder, boolean isSelected) {
        ((DownloadViewHolder) holder).setItemSelected(isSelected);
    }

    /**
     * Shows the refund preview sheet. Confirming cancels the order, and closing only dismisses the
     * sheet.
     */
    private void showRefundDialog(CalculateRefund calculateRefund) {
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.DialogStyle);
        RefundSheetBinding bind = RefundSheetBinding.inflate(LayoutInflater.from(this));
        AppUtils.applySheetLayout(sheet, bind.getRoot());
        sheet.setCancelable(false);
        sheet.setCanceledOnTouchOutside(false);

        // The option description appears only for the auto-submitted single option with non-empty
        // text.
        if (singleCancelOption && selectedCancelOption != null && selectedCancelOption.getCancellationOptionDescription() != null && !TextUtils.isEmpty(selectedCancelOption.getCancellationOptionDescription())) {
            bind.descriptionText.setVisibility(View.VISIBLE);
            bind.descriptionText.setText(selectedCancelOption.getCancellationOptionDescription());
        } else {
            bind.descriptionText.setVisibility(View.GONE);
        }
        // Uses the same priority as the confirmation message: the deferred instruction first, then
        // the auto-refund notice.
        if (calculateRefund.isDeferredRefundProcessing()) {
            bind.processingText.setVisibility(View.VISIBLE);
            bind.processingText.setText(getString(R.string.text_cancellation_refund_instruction));
        } else if (isAutoRefundEligible()) {
            bind.processingText.setVisibility(View.VISIBLE);
            bind.processingText.setText(getString(R.string.tet_cancellation_auto_refund_initiated));
        } else {
            bind.processingText.setVisibility(View.GONE);
        }
        // Builds read-only refund fields from the preview. The change callback does nothing.
        FormField detailsPicker = FormFieldFactory.buildFields(
                this,
                PlanFieldBuilder.INSTANCE.buildRefundFields(this, calculateRefund),
                () -> emptyRefundAction(), false, true, false, 1);
        detailsPicker.attachTo(bind.detailsContainer);
        // All three dates must be present. If any is null, confirm stays disabled and has no
        // listener.
        if (calculateRefund.getCancellationInitiationDate() == null || calculateRefund.getPlanCancellationDate() == null || calculateRefund.getCoverageEndDate() == null) {
            bind.confirmButton.setEnabled(false);
        } else {
            bind.confirmButton.setEnabled(true);
            bind.confirmButton.setOnClickListener(v -> onCancelOptionConfirmed(sheet, v));
        }
        bind.closeButton.setOnClickListener(v -> dismissCancelSheet(sheet, v));
        // The sheet is shown only while the activity is not finishing.
        if (!ViewContractActivity.this.isFinishing()) sheet.show();
    }

    private static void dismissCancelSheet(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Without a stored option nothing is submitted, but the sheet is still dismissed.
     */
    private void onCancelOptionConfirmed(BottomSheetDialog dialog, View view) {
        if (selectedCancelOption != null) submitCancelOption(selectedCancelOption.getCancellationOption());
        dialog.dismiss();
    }

    /**
     * Sends the final cancellation with the stored reason and the given option. The result arrives
     * in the confirmation callback showError.
     */
    private void submitCancelOption(String optionCode) {
        presenter.cancelOrder(FallbackValue.of(soldPlanId, 0L).resolve(), selectedReasonCode, optionCode);
    }

    /**
     * This is true only for a positive refund amount whose processing type equals
     * "ALRELIO_AUTO_REFUND", ignoring case. A zero or null amount never counts.
     */
    private boolean isAutoRefundEligible() {
        return refund != null && refund.getRefundAmount() != null && refund.getRefundAmount() > 0 && refund.getRefundProcessingType() != null && refund.getRefundProcessingType().equalsIgnoreCase("ALRELIO_AUTO_REFUND");
    }

    /**
     * Opens the consumer edit sheet with fields built from the update config and the plan detail.
     * It does nothing without editable consumer fields or a plan detail.
     */
    private void showGstBillingAddressDialog() {
        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.DialogStyle);
        GstSheetBinding bind = GstSheetBinding.inflate(LayoutInflater.from(this));
        if (sheet.getWindow() != null)
            sheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sheet.setContentView(bind.getRoot());
        sheet.setCancelable(false);
        sheet.setCanceledOnTouchOutside(false);

        // As in the GST sheet, this check runs after the sheet is built, so a failed check leaves
        // it unshown.
        if (updateConfig == null || updateConfig.getConsumer() == null || updateConfig.getConsumer().isEmpty() || planDetail == null)
            return;
        bind.title.setText(getString(R.string.appt_action_select_engineer));
        bind.consumerLayout.setVisibility(View.VISIBLE);
        bind.submitButton.setText(getString(R.string.text_resend));
        bind.submitButton.setEnabled(false);

        // Assigning the field lets the change callback and the submit handler share the same form.
        consumerPicker = FormFieldFactory.buildFields(
                this,
                presenter.buildEditableFields(this, updateConfig, planDetail),
                () ->updateGstSubmitState(bind), true, true, false, 1);
        consumerPicker.attachTo(bind.consumerLayout);

        // Submit stays disabled until the form's proceed check passes on a change.
        bind.submitButton.setOnClickListener(v -> onGstSubmitClick(sheet, v));
        bind.cancelButton.setOnClickListener(v -> dismissGstBillingSheet(sheet, v));
        if (!ViewContractActivity.this.isFinishing()) sheet.show();
    }

    /**
     * Switches the toggle between the "see less" label with an up arrow and the "see more" label
     * with a down arrow, then rebuilds the plan fields for that state.
     */
    private void updatePlanDetailsView(boolean isExpanded) {
        if (isExpanded) {
            binding.planDetailsToggle.setText(getString(R.string.text_see_less));

            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.planDetailsToggle, 0, 0, R.drawable.ic_keyboard_arrow_up_34dp_001020, 0);

        } else {
            binding.planDetailsToggle.setText(getString(R.string.text_see_more));
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.planDetailsToggle, 0, 0, R.drawable.ic_keyboard_arrow_down_34dp_001020, 0);
        }

        // Without a plan detail only the toggle changes. The fields are built by the presenter
        // with the expansion flag.
        if (planDetail != null) {
            FormField planPicker = FormFieldFactory.buildFields(
                    this, presenter.buildConsumerFields(this, planDetail, isExpanded),
                    ViewContractActivity::emptyPlanQrAction, false, true, false, 1);
            planPicker.attachTo(binding.planDetailsContainer);
        }
    }

    private static void emptyPlanQrAction() {
    }

    /**
     * The same toggle pattern as for the plan details, applied to the billing block.
     */
    private void updateRefundDetailsView(boolean isExpanded) {
        if (isExpanded) {
            binding.billingDetailsToggle.setText(getString(R.string.text_see_less));
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.billingDetailsToggle, 0, 0, R.drawable.ic_keyboard_arrow_up_34dp_001020, 0);
        } else {
            binding.billingDetailsToggle.setText(getString(R.string.text_see_more));
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.billingDetailsToggle, 0, 0, R.drawable.ic_keyboard_arrow_down_34dp_001020, 0);
        }

        if (planDetail != null) {
            FormField refundPicker = FormFieldFactory.buildFields(
                    this,
                    presenter.buildBillingFields(this, planDetail, isExpanded),
                    ViewContractActivity::emptyRefundQrAction, false, true, false, 1);
            refundPicker.attachTo(binding.billingDetailsContainer);
        }
    }

    private static void emptyRefundQrAction() {
    }

    /**
     * Dispatches on the current label. The online label shows only the online options allowed by
     * the plan's billing config. The options label shows all payment methods. Pending activation
     * resends the link. "Activate now" runs the advance-cash sale. Anything else runs the cash
     * sale.
     */
    private void onPaymentButtonClick() {
        if (customersData == null) return;
        if (binding.actionButton.getText().toString().equals(getString(R.string.button_text_online_pay))) {
            // The filtered options are copied into a new list before being shown.
            ArrayList<PaymentOptions> online = new ArrayList<>(paymentHelper.filterPaymentOptions(paymentOptions, planDetail.getPlanPriceBillingConfigID()));
            paymentHelper.showPaymentOptions(true, false, false, this, online, customersData.getApplyPlanDiscountConfigurationID());
        } else if (binding.actionButton.getText().toString().equals(getString(R.string.button_text_payment_options))) {
            paymentHelper.showPaymentMethods(this, paymentOptions, customersData.getApplyPlanDiscountConfigurationID());
        } else if (binding.actionButton.getText().toString().equals(getString(R.string.text_empty_plan_status_pending_activation))) {
            requestPlanActivation(soldPlanId);
        } else if (binding.actionButton.getText().toString().equals(getString(R.string.text_activate_plan_now))) {
            showRetry();
        } else {
            showNoOffers();
        }
    }

    /**
     * Shows the pending-activation action. The payment-link button is added only when the payment
     * type is exactly "ACTIVATION", and a null type counts as empty.
     */
    private void showPendingPayment() {
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setText(getString(R.string.text_empty_plan_status_pending_activation));
        if (FallbackValue.of(planDetail.getPaymentType(), "").resolve().equals("ACTIVATION")) {
            binding.paymentLinkButton.setVisibility(View.VISIBLE);
            binding.paymentLinkButton.setText(getString(R.string.text_send_payment_link));
        }
    }


    /**
     * Makes the payment link inside the message tappable. A tap shows the link and the plan name
     * in a message dialog.
     */
    class PaymentLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            AppUtils.showMessageDialog(
                    screenContext,
                    planDetailOf(ViewContractActivity.this).getPaymentLink(),
                    planDetailOf(ViewContractActivity.this).getPlanName());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link's colour but removes the underline.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Shows the payment link's QR code with a message in which the link part is tappable. Nothing
     * is shown when there is no link or the QR cannot be made.
     */
    private void showPaymentLink(View v) {
        if (planDetail != null && planDetail.getPaymentLink() != null) {
            String link = planDetail.getPaymentLink();
            if (link != null) {
                String message = String.format(
                        Locale.getDefault(),
                        getString(R.string.payment_link_message),
                        link);
                SpannableString spannable = new SpannableString(message);
                // The span covers the first occurrence of the link inside the formatted message.
                int start = message.indexOf(link);
                int end = start + link.length();
                spannable.setSpan(new PaymentLinkSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Bitmap qr = AppUtils.generateQrCode(this, link);
                if (qr != null)
                    DialogUtils.showDetailSheet(
                            bottomSheetDialog,
                            this,
                            getString(R.string.text_install_diagnosis_app),
                            "",
                            qr,
                            "",
                            spannable,
                            "",
                            "",
                            null,
                            true);
            }
        }
    }

    /**
     * Builds the GST request from the plan's contact fields, when a plan detail exists, plus the
     * entered GSTIN and entity type.
     */
    private void onGstDetailsSubmitted(BottomSheetDialog dialog, GstSheetBinding binding, View v) {
        dialog.dismiss();
        HashMap<String, Object> map = new HashMap<>();
        if (planDetail != null) {
            map.put("FirstName", planDetail.getFirstName());
            map.put("EmailID", planDetail.getEmailID());
            map.put("MobileNo", planDetail.getMobileNo());
        }
        // The GST number key is the enum constant's name, not a literal string.
        map.put(RequiredFields.RequiredFieldConstants.GSTNumber.name(), binding.gstinInput.getText().toString());
        map.put("EntityType", binding.entityTypeInput.getText().toString());
        submitGstDetails(map);
    }

    private static void dismissGstEntrySheet(BottomSheetDialog gstDialog, View view) {
        gstDialog.dismiss();
    }

    /**
     * Posts the GST details. On success, the returned address's tax detail id is written to the
     * contract. A success with null data does nothing.
     */
    private void submitGstDetails(HashMap<String, Object> requestMap) {
        new GstBillingAddressRequest(null).execute(requestMap, this, new ApiCallbackAdapter() {
            @Override
            public void onSuccess(String s, AlrelioResponse<?> alrelioResponse, HashMap<String, Object> outRequestMap) {
                // The created address is read from the request map passed back to the callback,
                // under "GSTBillingAddress".
                if (outRequestMap != null && outRequestMap.containsKey("GSTBillingAddress")) {
                    ConsumerAddress address = (ConsumerAddress) outRequestMap.get("GSTBillingAddress");
                    if (address != null) {
                        HashMap<String, Object> taxData = new HashMap<>();
                        taxData.put("BillingTaxDetailID", address.getBillingTaxDetailID());

                        HashMap<String, Object> payload = new HashMap<>();
                        payload.put("TaxDetails", taxData);
                        // Only the tax detail id is sent, wrapped under "TaxDetails". The success
                        // message is passed with the update request.
                        presenter.updateContract(FallbackValue.of(planDetail.getSoldPlanCode(),"").resolve(), payload,getString(R.string.message_update_gst_details_success));
                    }
                }
            }

            @Override
            public void onSuccessWithNullData(String s, AlrelioResponse<?> alrelioResponse, HashMap<String, Object> map) {

            }
        });
    }

    /**
     * Static accessor used by the inner PaymentLinkSpan to read the plan detail.
     */
    static PlanDetail planDetailOf(ViewContractActivity viewContractActivity) {
        return viewContractActivity.planDetail;
    }

    static ActivityViewContractBinding bindingOf(ViewContractActivity viewContractActivity) {
        return viewContractActivity.binding;
    }

    /**
     * Both the activity launcher and the Razorpay handler use this same result handler.
     */
    private ActivityLauncher.ResultCallback<ActivityResult> createPaymentResultCallback() {
        return this::handlePaymentResult;
    }

    /**
     * Acts only on RESULT_OK with data. It matches the "Gateway" extra, ignoring case, against
     * four gateways, and any other value is ignored.
     */
    private void handlePaymentResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // The Razorpay branch goes through showPaymentConfirmation, which creates the
                // handler the later callbacks use.
                if ("razorpay".equalsIgnoreCase(data.getStringExtra("Gateway"))) {
                    PaymentOptions option = SalesFieldUtilsKt.findOnlinePaymentOption(paymentOptions, "razorpay");
                    if (option != null) {
                        showPaymentConfirmation(option, "razorpay");
                    }
                } else if ("Paytm".equalsIgnoreCase(data.getStringExtra("Gateway"))) {
                    PaymentOptions option = SalesFieldUtilsKt.findOnlinePaymentOption(paymentOptions, "Paytm");
                    if (option != null) {
                        HashMap<String, Object> params = presenter.buildPlanActivationParams(customersData);
                        // For Paytm, the option's own gateway value is added to the activation
                        // params before the sale.
                        params.put("Gateway", option.getGateway());
                        paymentHelper.retailsPlanSale(this, option, params);
                    }
                } else if ("noonpay".equalsIgnoreCase(data.getStringExtra("Gateway")))
                    showPlanDetails(AppUtils.getSerializableExtraCompat(data, "data", HashMap.class));
                else if ("iyzipay".equalsIgnoreCase(data.getStringExtra("Gateway")))
                    paymentHelper.checkoutIyzipay(this, razorpayHandler);
            }
        }
    }

    /**
     * Builds the launch intent. The plan id goes in as a long extra, which readIntentAndInit reads
     * back.
     */
    public static Intent newIntent(Context context, long soldPlanId) {
        Intent intent = new Intent(context, ViewContractActivity.class);
        intent.putExtra("SoldPlanID", soldPlanId);
        return IntentExtras.wrap(intent);
    }

    private void readIntentAndInit() {
        Intent intent = getIntent();
        // The wrapped extras are bound to this activity first. The plan id is then read directly,
        // defaulting to 0.
        IntentExtras.bindTo(getIntent(), this);
        soldPlanId = intent.getLongExtra("SoldPlanID", 0L);
        initView();
    }

    /**
     * Opens the purchase success screen with the plan name, the validity date in dd-MM-yyyy and
     * the gateway data. Nothing opens without a plan name.
     */
    @Override
    public void showPlanDetails(HashMap<String, Object> data) {
        if (data != null) {
            data.put("MobileNo",data.get("MobileNo"));
        }
        if (planDetail != null && planDetail.getPlanName() != null) {
            startActivity(PlanPurchaseSuccessActivity.createIntent(
                    this,
                    planDetail.getPlanName(),
                    DateUtils.formatDate(planDetail.getValidityDate(), "dd-MM-yyyy", screenContext), data));
            overridePendingTransition(2130772033, R.anim.hold_out);
        }
    }

    /**
     * Sets up the payment button from the offered options. It acts only when status is exactly 0
     * and notClicked is false, so null for either returns early.
     */
    @Override
    public void showDiscountOffers(ArrayList<PaymentOptions> data, PlanDiscountOffers offers, Boolean notClicked, Integer status) {
        // For example, status 1 or null returns before paymentOptions is replaced.
        if (status == null || status != 0) return;
        // The options list is replaced only past these checks, and an empty result still replaces
        // it.
        if (notClicked == null || notClicked) return;
        paymentOptions = data;
        if (data != null && !data.isEmpty()) {
            binding.actionButton.setVisibility(View.VISIBLE);
            // A single option sets a mode-specific label: cash, advance cash (which also sets
            // payment enabled from the account balance) or online. Several options set the generic
            // payment-options label.
            if (data.size() == 1) {
                PaymentOptions option = data.get(0);
                if (option != null) {
                    if (option.isCashPayment()) {
                        binding.actionButton.setText(getString(R.string.title_no_offers));
                    } else if (option.isAdvanceCashMode()) {
                        binding.actionButton.setText(getString(R.string.text_activate_plan_now));
                        setPaymentEnabled(option.isSufficientAccountBalance());
                    } else if (option.isOnlinePayment()) {
                        binding.actionButton.setText(getString(R.string.button_text_online_pay));
                    }
                }
            } else {
                binding.actionButton.setText(getString(R.string.button_text_payment_options));
            }
        } else {
            // An empty or null list shows the no-offers dialog with no action, and the action
            // button keeps its previous state.
            DialogUtils.showAlertDialog(bottomSheetDialog, this, 0,
                    getString(R.string.info_text_no_offers), "",
                    getString(R.string.dialog_title_extended_xxs_red),
                    getString(R.string.title_ok),
                    false, null);
        }
    }
}
