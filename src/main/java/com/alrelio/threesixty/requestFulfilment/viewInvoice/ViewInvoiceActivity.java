/*
 * Shows the invoice of one consumer service request and the actions around it. These include
 * sharing the invoice as a PDF, opening the invoice link, moving to advance collection, reloading
 * actions and taking payment. onCreate binds the layout, reads the request and flags from the
 * launch intent and fills the screen. The request field is shared state that the presenter can
 * replace through showRequestDetails, which fills the screen again. Payment outcomes arrive
 * through the PaymentResultListener callbacks, which report to the presenter or reload the
 * request. Back navigation either opens home or closes with a transition, depending on
 * launchHomeOnBack and the request status.
 */
package com.alrelio.threesixty.requestFulfilment.viewInvoice;

import app.binding.ActivityViewInvoiceBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import payment.PaymentStarter;
import app.util.BillingViewsKt;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.NumberUtils;
import app.util.PdfPrinter;
import app.util.RxBus2;
import base.BaseView2;
import di.factories.ViewInvoicePresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.razorpay.PaymentResultListener;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Action;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.requestFulfilment.collectAdvance.CollectAdvanceActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity;

import java.util.HashMap;
import java.util.List;

public class ViewInvoiceActivity extends BaseActivity2 implements
        ViewInvoiceContract.View, SwipeRefreshLayout.OnRefreshListener, PaymentResultListener, View.OnClickListener {
    private static final String TAG = ViewInvoiceActivity.class.getSimpleName();
    /**
     * Null until read from the intent or delivered by the presenter; initView closes the screen if
     * it is still null.
     */
    private ConsumerServiceRequest request;
    /**
     * When false, back always closes this screen normally; when true, back may open home instead.
     */
    private boolean launchHomeOnBack;
    private String paymentId;

    private ActivityViewInvoiceBinding binding;

    /**
     * The "ConsumerServiceRequest" and "launchHomeOnBack" keys must match the ones
     * readIntentExtras reads back.
     */
    public static Intent newIntent(Context context, ConsumerServiceRequest consumerServiceRequest, boolean launchHomeOnBack, boolean shouldShowPaymentModeSelection) {
        Intent intent = new Intent(context, ViewInvoiceActivity.class);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        intent.putExtra("launchHomeOnBack", launchHomeOnBack);
        intent.putExtra("shouldShowPaymentModeSelection", shouldShowPaymentModeSelection);
        return IntentExtras.prepare(intent);
    }

    /**
     * Goes home only when the screen was opened with launchHomeOnBack and the status is past the
     * invoice. Otherwise it runs the given action, and a null action does nothing.
     */
    private void handleBackNavigation(Runnable action) {
        boolean shouldLaunchHome = launchHomeOnBack && isPostInvoiceStatus();
        if (shouldLaunchHome) {
            Intent intent = HomeActivity.newIntent(context);
            // The current request is handed to the home screen under the same key used to open
            // this one.
            intent.putExtra("ConsumerServiceRequest", request);
            startActivity(intent);
            // Finishing after starting home keeps this invoice screen out of the back stack.
            finish();
            overridePendingTransition(2130772034, 2130771999);
        } else if (action != null) {
            action.run();
        }
    }

    private void setupHeader() {
        String currency = AppUtils.getDefaultCurrencySymbol().trim();
        binding.amountTitleText.setText(getString(2131951723, currency));
        setupInvoiceView();
    }

    private void readIntentExtras() {
        IntentExtras.inject(getIntent(), this);
        request = getIntent().getParcelableExtra("ConsumerServiceRequest");
        // Defaults to false when the extra is absent, so back then just closes the screen.
        launchHomeOnBack = getIntent().getBooleanExtra("launchHomeOnBack", false);
    }

    private void startPayment() {
        PaymentStarter paymentStarter = new PaymentStarter(this, null);
        // A non-numeric amount is passed as 0: "499.50" becomes 499.5, while "abc" becomes 0.
        double price = NumberUtils.isNumeric(request.getConsumerAmount()) ? Double.parseDouble(request.getConsumerAmount()) : 0;
        HashMap<String, Object> params = new HashMap<>();
        // Cash is turned off for this payment. Mobile, email and amount come from the request, and
        // a missing consumer gives an empty email.
        params.put("AllowCash", false);
        params.put("Mobile", request.getValidPrimaryPhoneNo());
        params.put("Email", request.getConsumer() != null ? request.getConsumer().getEmailId() : "");
        params.put("Amount", price);
        // Whatever updatePaymentDetails returns, built from the request ID and the consumer ID (0
        // when missing), goes to the payment starter with these params.
        paymentStarter.startPayment(presenter.updatePaymentDetails(getConsumerServiceRequestId(), request != null ? FallbackValue.of(request.getConsumerID(), 0L).resolve().longValue() : 0L), params);
    }

    // Statuses up to the service invoice still go back normally; later ones return to home
    private boolean isPostInvoiceStatus() {
        // Only reached when launchHomeOnBack is true, because of the && in handleBackNavigation. A
        // null status becomes "", which falls to the default branch; matching is exact and
        // case-sensitive, so "device received" also counts as post-invoice.
        String status = FallbackValue.of(request.getStatus(), "").resolve();
        switch (status) {
            case "Device received":
            case "Device inspected":
            case "Estimation generated":
            case "Repair completed":
            case "Service invoice generated":
                return false;
            default:
                return true;
        }
    }

    private void updateRefreshEnabled() {
        // Swipe-to-refresh is only enabled at the very top: scrollY 0 enables it and 120 disables
        // it, so pulling down inside the content scrolls instead of refreshing.
        int scrollY = binding.scrollView.getScrollY();
        binding.swipeRefreshLayout.setEnabled(scrollY == 0);
    }

    private void finishWithTransition() {
        // Calls the base back handling directly, since this class's own onBackPressed would route
        // back into handleBackNavigation.
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    private void openRequestScreen() {
        // The caller tag passed on is "CompleteRequestActivity" when opened with launchHomeOnBack,
        // and this class's simple name otherwise; this screen is then finished.
        startActivity(ViewRequestActivity.createIntent(context, getConsumerServiceRequestId(), launchHomeOnBack ? "CompleteRequestActivity" : TAG));
        finish();
        overridePendingTransition(2130772034, 2130772034);
    }

    private void openShare() {
        PdfPrinter.share(this, binding.invoiceLayout, 1);
    }

    private void setupInvoiceView() {
        BillingViewsKt.renderCharges(this, binding.billingLayout, binding.summaryLayout, binding.totalLayout, request);
    }

    private void bindRequestDetails() {
        if (!TextUtils.isEmpty(request.getReferenceId())) {
            // The type falls back to a string resource when the service type or its type text is
            // null. With type "Repair" and reference "R12", the top text reads "Repair #R12".
            String type = request.getServicetype() == null ? getString(2131953279) : FallbackValue.of(request.getServicetype().getType(), getString(2131953279)).resolve();
            binding.header.topText.setText(String.format("%s #%s", type, request.getReferenceId()));
        }
        // The product name is only set when both getQuanoLio and its product are present;
        // otherwise the existing text stays.
        if (request.getQuanoLio() != null && request.getQuanoLio().getProduct() != null) {
            binding.header.bottomText.setText(request.getQuanoLio().getProduct().getProductName());
        }
    }

    private void openCollectAdvance() {
        if (request != null) {
            // The flag passed on is true when the status is "Repair completed" or "QC completed",
            // ignoring case.
            startActivity(CollectAdvanceActivity.createIntent(context, request, request.getStatus().equalsIgnoreCase("Repair completed") || request.getStatus().equalsIgnoreCase("QC completed")));
            overridePendingTransition(2130771997, 2130772034);
            // Finishing after the next screen starts keeps this one out of the back stack.
            finish();
        }
    }

    @Override
    public void showRequestDetails(ConsumerServiceRequest request) {
        // A null result leaves the current request and screen unchanged.
        if (request == null) {
            return;
        }
        this.request = request;
        initView();
    }

    @Override
    public void showActions(List<Action> actions) {
        if (actions == null) return;
        // Actions are set on the request before the status update, so the request handed to the
        // presenter carries them.
        request.setActions(actions);
        presenter.updateRequestStatus(request, "Service completed");
    }

    @Override
    protected void injectComponent(ActivityComponent applicationComponent) {
        applicationComponent.injectViewInvoiceActivity(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        // The base toolbar is disabled; the header in the layout supplies the back and share
        // images instead.
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onRefresh() {
        presenter.fetchConsumerServiceRequest(getConsumerServiceRequestId());
    }

    public Integer getConsumerServiceRequestId() {
        // Returns 0 when the request or its ID is missing, and that 0 is then what refresh, reload
        // and payment send.
        return request != null ? FallbackValue.of(request.getConsumerServiceRequestID(), 0).resolve().intValue() : 0;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void onNoActionsFound() {
        // Ends the refresh spinner so it does not keep spinning while the no-actions view is
        // shown.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.noActionsView.setVisibility(View.VISIBLE);
    }

    public void initView() {
        // Without a request nothing can be shown, so a message goes out with destroyActivity set
        // and the screen also finishes here directly.
        if (request == null) {
            showToastMessage(getString(2131953840), true);
            finish();
            overridePendingTransition(2130772034, 2130771999);
            return;
        }
        bindRequestDetails();
        // Re-evaluates whether swipe-to-refresh is allowed on every scroll change.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateRefreshEnabled());
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        setupHeader();
        setClickListeners();
    }

    @Override
    public void onBackPressed() {
        // The normal close is passed as the fallback, used whenever home is not opened.
        handleBackNavigation(this::finishWithTransition);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks on any id not listed here do nothing. The left header image reuses back handling,
        // so it can also lead home.
        switch (v.getId()) {
            case R.id.rightImage:
                openShare();
                break;
            case R.id.viewInvoice:
                AppUtils.openUrlSafely(this, request.getInvoiceUrl());
                break;
            case R.id.buttonCollectAdvance:
                openCollectAdvance();
                break;
            case R.id.leftImage:
                onBackPressed();
                break;
            case R.id.btnRefresh:
                presenter.fetchFaultActions(getConsumerServiceRequestId());
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityViewInvoiceBinding) bindContentView(2131558552);
        // Extras must be read before initView, which closes the screen when no request was
        // supplied.
        readIntentExtras();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPaymentError(int errorCode, String response) {
        // After a payment error, the request is reloaded from the presenter by its ID.
        presenter.fetchConsumerServiceRequest(getConsumerServiceRequestId());
    }

    @Override
    public void onPaymentIDGenerated(String paymentId) {
        // The generated ID is kept, and payment then starts with the request's details.
        this.paymentId = paymentId;
        startPayment();
    }

    @Override
    public void onPaymentSuccess(String razorPaymentID) {
        // The last argument is true when the returned payment ID is empty.
        presenter.updateRequestStatusWithPaymentMode(request, "Payment received", TextUtils.isEmpty(razorPaymentID));
    }

    @Override
    public void onPaymentFailed() {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.noActionsView.setVisibility(View.GONE);
    }

    public void setClickListeners() {
        binding.collectAdvanceButton.setOnClickListener(this);
        binding.header.rightImage.setOnClickListener(this);
        binding.viewInvoiceButton.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);
        binding.header.leftImage.setOnClickListener(this);
    }

    @Override
    public void showProgress() {
        if (bottomSheetDialog != null && !bottomSheetDialog.isShowing())
            showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean destroyActivity) {
        alrelioToast(message, Toast.LENGTH_SHORT, destroyActivity);
    }

    @Override
    public void refreshView() {
        // Posts the "consumerRequestUpdated" event through RxBus2 first, then opens the request
        // screen, which finishes this one.
        RxBus2.post("consumerRequestUpdated", new Object());
        openRequestScreen();
    }

    /**
     * Package-private so ViewInvoiceActivityInjector, in the same package, can assign it.
     */
    ViewInvoicePresenter presenter;
}
