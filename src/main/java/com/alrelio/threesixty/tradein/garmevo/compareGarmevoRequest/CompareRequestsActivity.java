/*
 * Loads and shows a side-by-side comparison of a trade-in's original inspection answers and its
 * garmevo requote, then sends the user on to accept or reject it. onCreate binds the layout and
 * then reads the intent extras. A garmevo without a trade-in reference ID closes the screen;
 * otherwise initView sets the toolbar subtitle, wires both buttons and asks the presenter to load
 * the comparison for that ID and the current user. showRequestComparison fills the amounts from
 * the intent's GarmevoAmount and the question rows from the comparison's two depreciation lists.
 * The device details, request, amount and flow from the intent are handed on unchanged to
 * whichever screen follows.
 */
package com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import base.BaseView2;
import compare.CompareRequestsPresenter;
import compare.CompareRequestsView;
import compare.QuestionItem;
import app.di3.BaseActivity2;
import databinding.ActivityCompareRequestsBinding;
import databinding.ItemQuestionBinding;
import app.di6.ActivityComponent;
import tradein.helpers.TradeInHelper;
import app.garmevo.GarmevoReasonsDialog;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.consumerLogin.otp.OtpActivity;
import com.alrelio.threesixty.tradein.models.CompareRequest;
import com.alrelio.threesixty.tradein.models.GarmevoAmount;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;

import java.util.List;

/**
 * Shows the original trade-in answers beside the requoted ones and leads on to image upload or the
 * garmevo reasons sheet. The presenter is set by CompareRequestsActivityInjector before onCreate
 * uses it.
 */
public class CompareRequestsActivity extends BaseActivity2 implements CompareRequestsView, View.OnClickListener, BaseView2.ActionCallback {
    /**
     * Package-private rather than private so that CompareRequestsActivityInjector, in the same
     * package, can assign it directly; it must be set before onCreate reaches initView, which
     * calls loadComparison on it.
     */
    CompareRequestsPresenter presenter;
    private ActivityCompareRequestsBinding binding;
    private GarmevoDeviceDetails garmevoDeviceDetails;
    /**
     * Replaced by a fresh adapter each time setupQuestionsAdapter runs, so a second comparison
     * swaps out the whole list instead of updating it.
     */
    private BindingAdapter<TradeInInspectionQuestions, ItemQuestionBinding> adapter;
    /**
     * Read from the intent and dereferenced without a check in showRequestComparison and
     * openUploadDeviceImages, so callers of createIntent must pass a non-null amount.
     */
    private GarmevoAmount garmevoAmount;
    private GarmevoRequest garmevoRequest;
    /**
     * Falls back to -1 when the extra is absent, and is forwarded unchanged to the OTP,
     * image-upload and reasons screens.
     */
    private int flow;
    /**
     * Defaults to false; it is only forwarded to image upload and the analytics event, while
     * Reject's visibility is decided by comparing the amount strings instead.
     */
    private boolean isAmountDifferent;

    /**
     * The row layout id is the same one GarmevoApprovalActivity uses, so both screens render a
     * question pair identically.
     */
    private void setupQuestionsAdapter(List<TradeInInspectionQuestions> originalRequest, List<TradeInInspectionQuestions> garmevoRequest) {
        // Rows come from the original request's list; every row gets the whole garmevo list, so
        // QuestionItem pairs each original question with its requoted counterpart.
        adapter = new AdapterBuilder<TradeInInspectionQuestions, ItemQuestionBinding>(this, TradeInInspectionQuestions.class, 2131558755, binding -> createQuestionItem(garmevoRequest, binding))
                .items(originalRequest)
                .build();
    }

    /**
     * A new LinearLayoutManager is attached on every call, so repeated comparisons rebuild both
     * the manager and the adapter; binding must already be set, which onCreate guarantees before
     * any load starts.
     */
    private void setupRecyclerView(List<TradeInInspectionQuestions> originalRequest, List<TradeInInspectionQuestions> garmevoRequest) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.rvQuestions.setLayoutManager(layoutManager);
        setupQuestionsAdapter(originalRequest, garmevoRequest);
        binding.rvQuestions.setAdapter(adapter);
    }

    @Override
    public void showErrorMessage(String error) {
        // Errors go through the same long toast as other messages, with the mode flag set to true.
        showToastMessage(error, true);
    }

    /**
     * The extra keys here must match the ones readIntentExtras reads back; the three model objects
     * are stored as Parcelables and read with getParcelableExtra, and the intent is returned after
     * IntentExtras.buildExtras has processed it.
     */
    public static Intent createIntent(Context caller, GarmevoDeviceDetails garmevoDeviceDetails, GarmevoRequest garmevoRequest, GarmevoAmount garmevoAmount, boolean isAmountDifferent, int flow) {
        Intent intent = new Intent(caller, CompareRequestsActivity.class);
        intent.putExtra("garmevoDeviceDetails", garmevoDeviceDetails);
        intent.putExtra("garmevoAmount", garmevoAmount);
        intent.putExtra("garmevoRequest", garmevoRequest);
        intent.putExtra("flow", flow);
        intent.putExtra("isAmountDifferent", isAmountDifferent);
        return IntentExtras.buildExtras(intent);
    }

    /**
     * Static, so the adapter's factory lambda captures only the garmevo list and not the activity.
     */
    private static QuestionItem createQuestionItem(List<TradeInInspectionQuestions> tradeInInspectionQuestions, ItemQuestionBinding binding) {
        return new QuestionItem(binding, tradeInInspectionQuestions);
    }

    @Override
    protected void injectDependencies(ActivityComponent buildComponent) {
        buildComponent.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        // Hands the base class this activity as its BaseView2, not the CompareRequestsPresenter.
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        // The subtitle is left off here; initView adds it to the same builder once the garmevo is
        // known and then calls refreshSystemBars.
        return systemBarInfoBuilder.setToolbarTitle(getString(2131951919))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setNavigationIcon(2131231181)
                .setShowFaq(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean shouldUseCustomToolbar() {
        return false;
    }

    @Override
    public BottomSheetDialog getLoadingDialog() {
        // Returns the same bottomSheetDialog that showConfirmDialog passes to DialogUtils, so the
        // loading sheet and the confirmation sheet share one dialog.
        return bottomSheetDialog;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The explicit reads below run after injectExtras, so these fields end up holding the
        // values read from the intent whatever the injection set.
        IntentExtras.injectExtras(getIntent(), this);
        garmevoDeviceDetails = intent.getParcelableExtra("garmevoDeviceDetails");
        garmevoAmount = intent.getParcelableExtra("garmevoAmount");
        garmevoRequest = intent.getParcelableExtra("garmevoRequest");
        flow = getIntent().getIntExtra("flow", -1);
        isAmountDifferent = intent.getBooleanExtra("isAmountDifferent", false);
        // A garmevo without a trade-in reference ID cannot load a comparison, so the screen closes
        // before initView runs and binds nothing.
        if (garmevoRequest == null || TextUtils.isEmpty(garmevoRequest.getTradeInReferenceID())) {
            finish();
            return;
        }
        initView();
    }

    public void initView() {
        // The subtitle must be set on the builder before refreshSystemBars, or the toolbar keeps
        // showing the version without it.
        systemBarInfoBuilder.setToolbarSubTitle(TradeInHelper.INSTANCE.formatGarmevoReferenceTitle(this, TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest)));
        refreshSystemBars();
        setClickListeners();
        // readIntentExtras has already rejected an empty or null reference ID, so the "" fallback
        // is never what gets sent here.
        presenter.loadComparison(FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").resolve(), appPreferences.getUserId());
        // The currency symbol is trimmed so that padding around it does not show inside the
        // parentheses; these titles use the default symbol, while the amounts below are formatted
        // with the request's own currency code.
        binding.tvGarmevoAmountTitle.setText(String.format("%s (%s)", getString(2131953328), AppUtils.getDefaultCurrencySymbol().trim()));
        binding.tvOriginalAmountTitle.setText(String.format("%s (%s)", getString(2131951918), AppUtils.getDefaultCurrencySymbol().trim()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because initView writes to binding views
        // straight away.
        binding = (ActivityCompareRequestsBinding) setContentBinding(2131558452);
        readIntentExtras();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean mode) {
        alrelioToast(message, Toast.LENGTH_LONG, mode);
    }

    @Override
    public void showRequestComparison(CompareRequest compareRequest) {
        // Every getter chained below must be non-null; if any is missing, the whole response is
        // ignored and the screen keeps its device details layout. garmevoAmount itself is not
        // checked here.
        if (compareRequest.getGarmevoRequest() != null && compareRequest.getGarmevoRequest().getCalculation() != null && garmevoAmount.getAmount() != null && garmevoAmount.getCurrency() != null && compareRequest.getOrignalaRequest() != null && compareRequest.getOrignalaRequest().getCalculation() != null) {
            // The currency comes from the intent's GarmevoAmount, not from the comparison
            // response.
            String currencyCode = garmevoAmount.getCurrency().getCurrencyCode();
            // The device details block and its divider are hidden once a full comparison is
            // available, leaving the amounts and questions in its place.
            binding.deviceDetailsLayout.setVisibility(View.GONE);
            binding.deviceDetailsDivider.setVisibility(View.GONE);

            // A null amount becomes an empty string.
            String garmevoAmt = String.valueOf(FallbackValue.of(garmevoAmount.getAmount().getGarmevoAmount(), "").resolve());
            binding.tvGarmevoAmount.setText(AppUtils.formatCurrency(garmevoAmt, currencyCode, false));

            // The original amount is the trade-in amount taken from the same GarmevoAmount,
            // formatted with the same currency code.
            String originalAmt = String.valueOf(FallbackValue.of(garmevoAmount.getAmount().getTradeInAmount(), "").resolve());
            binding.tvOriginalAmount.setText(AppUtils.formatCurrency(originalAmt, currencyCode, false));

            // The original list decides how many rows there are; the garmevo list is only looked
            // up per row by QuestionItem.
            setupRecyclerView(compareRequest.getOrignalaRequest().getCalculation().getDepreceiation(), compareRequest.getGarmevoRequest().getCalculation().getDepreceiation());
            // The check compares the amount strings: "1500.0" against "1200.0" shows Reject, equal
            // strings hide it, and two null amounts both become "" and also hide it.
            binding.btnReject.setVisibility(!garmevoAmt.equals(originalAmt) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showConfirmDialog(String title, String message, String buttonText, Boolean is, Runnable runnable) {
        // The secondary button text is empty and the last two arguments are null, so only the
        // single action button runs the runnable.
        DialogUtils.showDialog(bottomSheetDialog, this, title, message, buttonText, "", is, runnable, null, null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after super.onBackPressed has started finishing the screen, so
        // it replaces the default exit animation.
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Accept goes on to the store's verification code (or image upload), and Reject opens the
        // reasons sheet rather than rejecting directly.
        switch (v.getId()) {
            // The ids are those of the two buttons registered in setClickListeners; any other view
            // id falls through and does nothing.
            case 2131362012:
                openUploadDeviceImages();
                break;
            case 2131362039:
                showGarmevoInfoSheet();
                break;
        }
    }

    public void setClickListeners() {
        // Called from initView, so if readIntentExtras finishes the screen early the buttons never
        // get a listener.
        binding.btnAccept.setOnClickListener(this);
        binding.btnReject.setOnClickListener(this);
    }

    @Override
    public void openOtpScreen() {
        // Not called from within this class; it is reached through CompareRequestsView, and it
        // forwards everything except isAmountDifferent to the OTP screen.
        startActivity(OtpActivity.createGarmevoIntent(screenContext, garmevoDeviceDetails, garmevoRequest, garmevoAmount, flow));
        overridePendingTransition(2130771997, 2130772034);
    }

    private void openUploadDeviceImages() {
        // The store that traded the device in verifies the requote first, as on the customer screen.
        if (garmevoAmount.getPslDetails() != null) {
            // Returns straight after the request, so stores with PSL details skip both the upload
            // event and the upload screen below.
            presenter.sendVerificationCode(FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").resolve(), appPreferences.getUserId());
            return;
        }
        // The event records whether the amounts differed, using the flag from the intent.
        TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_starts_uploading_device_images", appPreferences.getUserId(), UserSession.isLiquidator(), "is_amount_different", isAmountDifferent);
        startActivity(UploadDeviceImagesActivity.createGarmevoAmountIntent(screenContext, garmevoDeviceDetails, garmevoRequest, isAmountDifferent, flow));
        overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * garmevoRequest has already passed the null check in readIntentExtras, so whenever the device
     * details carry no request, the second branch is the one that opens the sheet.
     */
    private void showGarmevoInfoSheet() {
        // The reasons sheet prefers the trade-in request ID from the device details and uses the
        // intent's garmevo only when those details lack a request.
        if (garmevoDeviceDetails.getGarmevoRequest() != null)
            GarmevoReasonsDialog.newInstanceWithTradeInId(garmevoDeviceDetails.getGarmevoRequest().getTradeinRequestID(), flow, true).show(getSupportFragmentManager(), GarmevoReasonsDialog.class.getName());
        else if (garmevoRequest != null)
            GarmevoReasonsDialog.newInstanceWithTradeInId(garmevoRequest.getTradeinRequestID(), flow, true).show(getSupportFragmentManager(), GarmevoReasonsDialog.class.getName());
    }
}
