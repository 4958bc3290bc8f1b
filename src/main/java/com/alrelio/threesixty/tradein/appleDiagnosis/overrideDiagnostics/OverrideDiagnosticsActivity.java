/*
 * Shows the outcome of a trade-in device diagnosis and offers the next step: amount calculation,
 * restarting the diagnosis, or a visual exam question flow. onCreate binds the layout and reads
 * the extras, and it either finishes or calls initView. initView sets up the header and click
 * listeners, then asks the presenter for a cosmetic inspection result (non-video) or a video
 * diagnosis result, or shows an error at once. The presenter answers through
 * showInspectionResults, showErrorMessage and the progress callbacks. isVideoDiagnosisSuccess is
 * shared state: showErrorMessage clears it and onCalculateAmountClicked reads it to choose the
 * next screen.
 */
package com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import base.BaseView2;
import app.binding.EditProfileBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.InitiateTDDActivity;
import com.alrelio.threesixty.tradein.models.InspectionQuestionAnswerList;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;

import inspection.InspectionPresenter;
import inspection.QuestionViewHolder;
import inspection.InspectionView;

import tradein.helpers.TradeInHelper;

import java.util.ArrayList;

public class OverrideDiagnosticsActivity extends BaseActivity2 implements InspectionView {
    /**
     * Package-private so the members injector in this package can assign it; initView calls it, so
     * it must be set before onCreate reaches initView.
     */
    InspectionPresenter presenter;
    private EditProfileBinding binding;
    private TradeInDeviceDetails tradeInDeviceDetails;
    private boolean isVideoDiagnosis;
    /**
     * Starts from the intent extra, and showErrorMessage sets it back to false.
     */
    private boolean isVideoDiagnosisSuccess;
    private int tradeInRequestId;
    /**
     * readIntentExtras overwrites this with getStringExtra, which gives null when the extra is
     * absent; showErrorMessage treats null and empty alike.
     */
    private String failureMessage = "";

    /**
     * Defaults to -1 when the extra is absent, so a missing flow always fails the check in
     * readIntentExtras.
     */
    private int flow;

    /**
     * Builds the video-diagnosis entry. Its keys must match the ones readIntentExtras reads,
     * including the capitalised "FailureMessage".
     */
    public static Intent createVideoDiagnosisIntent(final Context context, final int tradeInRequestId, final TradeInDeviceDetails tradeInDeviceDetails, final int flow, final boolean isVideoDiagnosis, final boolean isVideoDiagnosisSuccess, final String failureMessage) {
        Intent intent = new Intent(context, OverrideDiagnosticsActivity.class);
        intent.putExtra("tradeInRequestId", tradeInRequestId);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("isVideoDiagnosis", isVideoDiagnosis);
        intent.putExtra("isVideoDiagnosisSuccess", isVideoDiagnosisSuccess);
        intent.putExtra("FailureMessage", failureMessage);
        intent.putExtra("flow", flow);
        return IntentExtras.sanitize(intent);
    }

    /**
     * Non-video entry with no request id, so tradeInRequestId reads as 0. The device details must
     * then be non-null and flow must be 8, or the screen finishes at once.
     */
    public static Intent createIntent(final Context context,
                                      final TradeInDeviceDetails tradeInDeviceDetails, final int flow) {
        Intent intent = new Intent(context, OverrideDiagnosticsActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("flow", flow);
        return IntentExtras.sanitize(intent);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.validate(intent, this);
        tradeInDeviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        flow = intent.getIntExtra("flow", -1);
        isVideoDiagnosis = intent.getBooleanExtra("isVideoDiagnosis", false);
        isVideoDiagnosisSuccess = intent.getBooleanExtra("isVideoDiagnosisSuccess", false);
        failureMessage = intent.getStringExtra("FailureMessage");
        tradeInRequestId = intent.getIntExtra("tradeInRequestId", 0);
        // Only the Apple diagnosis flow (8) with a device or request id can be shown
        if (flow != 8 || (null == tradeInDeviceDetails && 0 == tradeInRequestId)) {
            // The return keeps initView from starting presenter requests for an activity that is
            // already finishing.
            finish();
            return;
        }
        initView();
    }

    private void navigateToHome() {
        final Intent intent = HomeActivity.newIntent(context);
        // With CLEAR_TOP, activities above an existing HomeActivity in the task are removed rather
        // than stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        finish();
    }

    private void bindDeviceHeader() {

        binding.toolbarBinding.toolbarLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
        binding.toolbarBinding.backButton.setVisibility(View.GONE);
        binding.toolbarBinding.homeButton.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.toolbarBinding.actionIcon.setVisibility(View.GONE);
        binding.toolbarBinding.titleText.setVisibility(View.VISIBLE);
        binding.toolbarBinding.titleText.setText(R.string.diagnosis);
        binding.toolbarBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.appColorPrimary));
        binding.toolbarBinding.subtitleText.setVisibility(View.VISIBLE);
        // The subtitle joins the title and reference id as "%s - %s"; for example, title "T" and
        // id "R1" give "T - R1". The device details may be null here when only a request id was
        // supplied.
        binding.toolbarBinding.subtitleText.setText(String.format("%s - %s", getString(R.string.trade_in_title), TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails)));
        AppUtils.enableLongPressCopy(this, binding.toolbarBinding.subtitleText);
    }

    private void onCalculateAmountClicked(View view) {
        // For video diagnosis, a failed or errored result reopens InitiateTDDActivity without a
        // custom transition, while success goes to amount calculation. Non-video flows always go
        // to amount calculation.
        if (isVideoDiagnosis) {
            if (!isVideoDiagnosisSuccess) {
                startActivity(InitiateTDDActivity.createIntent(context, tradeInDeviceDetails, flow));
            } else {
                startActivity(new Intent(CalculateTradeInAmountActivity.createTradeInIntent(this, tradeInDeviceDetails, flow)));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            }
        } else {
            startActivity(new Intent(CalculateTradeInAmountActivity.createTradeInIntent(this, tradeInDeviceDetails, flow)));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
        }
    }

    private void onVisualDiagnosticClicked(View view) {
        TradeInHelper.INSTANCE.trackTradeInEvent(tracker,
                "trade_in_override_apple_visualDiagnostic",
                tradeInDeviceDetails,
                appPreferences.getUserId(),
                "override_apple_visual_diagnostics",
                Boolean.TRUE);
        // The null guard is needed because the screen can be opened with only a request id. The
        // flag is set before the intent is built, so the details passed on carry it.
        if (null != tradeInDeviceDetails) {
            tradeInDeviceDetails.setShouldOverrideDiagnosis(true);
        }
        // An empty answer list is passed, with the visual exam title and false as the last
        // argument.
        startActivity(new Intent(TradeInQuestionsActivity.createTradeInIntent(context, tradeInDeviceDetails, new ArrayList<>(), flow, getString(R.string.visual_exam), false)));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
    }

    private void onRetryClicked(View view) {
        // The toolbar home button serves as retry and hands off to the base class handler.
        onToolbarHomeClicked();
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getMvpView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarColorRes(R.color.colorWhite)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * There are three paths. Non-video with a trade-in request fetches the cosmetic result,
     * showing the header and hiding the content. Video with success and, say, request id 42 calls
     * fetchVideoDiagnosisResult(42). Any other video case shows failureMessage. Otherwise nothing
     * is requested.
     */
    public void initView() {
        bindDeviceHeader();
        setClickListeners();
        if (null != tradeInDeviceDetails && null != tradeInDeviceDetails.getTradeInRequest() && !isVideoDiagnosis) {
            binding.headerContainer.setVisibility(View.VISIBLE);
            binding.contentContainer.setVisibility(View.GONE);
            // The request id goes through FallbackValue with 0 as the fallback.
            presenter.fetchCosmeticInspectionResult(FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve());
        } else {
            if (isVideoDiagnosis) {
                if (isVideoDiagnosisSuccess && 0 != tradeInRequestId) {
                    presenter.fetchVideoDiagnosisResult(tradeInRequestId);
                } else {
                    showErrorMessage(failureMessage);
                }
            }
        }
    }

    /**
     * Back is ignored, so the user leaves only through the action, visual exam or home buttons.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because initView touches its views.
        binding = (EditProfileBinding) setBindingContentView(R.layout.activity_edit_profile);
        readIntentExtras();
    }

    public void setClickListeners() {
        binding.actionButton.setOnClickListener(this::onCalculateAmountClicked);
        binding.subtitleText.setOnClickListener(this::onVisualDiagnosticClicked);
        binding.toolbarBinding.homeButton.setOnClickListener(this::onRetryClicked);
    }

    @Override
    public void showInspectionResults(final InspectionQuestionAnswerList inspectionQuestionAnswerList) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.itemList.setLayoutManager(linearLayoutManager);
        binding.itemList.hasFixedSize();
        // An empty result in video mode shows the failure screen with its default text. In
        // non-video mode it shows an alert whose action navigates home. Neither case sets an
        // adapter.
        if (inspectionQuestionAnswerList.getInspectionQuestionAnswer().isEmpty()) {
            if (isVideoDiagnosis) {
                showErrorMessage("");
            } else {
                DialogUtils.showAlertDialog(bottomSheet, this, "", getString(R.string.something_went_wrong_please_try_again_later),
                        this::navigateToHome, false);
            }
            return;
        }
        final BindingAdapter tradeInInspectionConfirmationRecyclerAdapter = new AdapterBuilder<>(context, TradeInInspectionQuestions.class, R.layout.item_tradein_inspection_confirmation, QuestionViewHolder::new)
                .enableLoadMore(false)
                .enableAnimation(false)
                .setItems(inspectionQuestionAnswerList.getInspectionQuestionAnswer())
                .build();
        binding.itemList.setAdapter(tradeInInspectionConfirmationRecyclerAdapter);
        // Only the video path switches to the content view with a check mark and relabels the
        // action button. The non-video path keeps the header container that initView showed.
        if (this.isVideoDiagnosis) {
            binding.headerContainer.setVisibility(View.GONE);
            binding.actionButton.setText(getString(R.string.start_visual_exam));
            binding.loadingAnimation.setAnimation(R.raw.tradein_check_mark);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.contentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(final String message, boolean isSuccessMessage) {
        alrelioToast(message, Toast.LENGTH_LONG, isSuccessMessage);
    }

    @Override
    public void showErrorMessage(final String message) {
        // Clearing the flag makes the action button, now labelled try again, send video flows back
        // to InitiateTDDActivity instead of amount calculation.
        isVideoDiagnosisSuccess = false;
        binding.headerContainer.setVisibility(View.GONE);
        binding.contentContainer.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.GONE);
        binding.loadingAnimation.setAnimation(R.raw.tradein_incorrect);
        binding.footerText.setText(R.string.tradein_failed_desc);
        // A null or empty message falls back to the default failure text.
        if (!TextUtils.isEmpty(message)) {
            binding.emptyText.setText(message);
        } else {
            binding.emptyText.setText(R.string.tradein_failed_desc1);
        }
        binding.actionButton.setText(getString(R.string.try_again));
    }

}
