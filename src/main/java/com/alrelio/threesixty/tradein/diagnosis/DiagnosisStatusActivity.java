/*
 * Screen that waits on a device diagnosis and moves on once it ends. onCreate reads the launch
 * extras and, if they are usable, fills the header and wires the buttons. While the screen is
 * resumed and not a video diagnosis, a countdown of pollingFrequencyInSec runs, and when it ends
 * submitDiagnosisStatus picks one presenter request by flow, Apple diagnostics and video state.
 * The presenter answers through the view callbacks: a completed status leads to navigateToNext,
 * any other status re-arms the countdown, and the success and inspection-failure callbacks open
 * further screens. The flow, the device details and the timer fields are shared by all of these
 * steps.
 */
package com.alrelio.threesixty.tradein.diagnosis;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.TextUtils2;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import app.binding.ActivityDiagnosisStatusBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics.OverrideDiagnosticsActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity;
import com.alrelio.threesixty.tradein.models.GarmevoAmount;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;

import diagnosis.DiagnosisStatusPresenter;
import diagnosis.DiagnosisStatusView;

import base.BaseView2;
import java.util.ArrayList;

import javax.inject.Inject;

import tradein.helpers.TradeInHelper;

/**
 * Polls the diagnosis status for a trade-in or garmevo. Flow 8 or 15 uses the trade-in details,
 * flow 13 uses the garmevo request, and video diagnosis has its own path.
 */
public class DiagnosisStatusActivity extends BaseActivity2 implements DiagnosisStatusView, View.OnClickListener, BaseView2.ActionCallback {


    /**
     * Set through injectComponent and detached in onDestroy, so no callback arrives after the
     * screen is gone.
     */
    @Inject
    DiagnosisStatusPresenter presenter;
    /**
     * Read as -1 when the extra is missing. 8 and 15 use the trade-in details and 13 uses the
     * garmevo request.
     */
    int flow;
    private ActivityDiagnosisStatusBinding binding;
    private TradeInDeviceDetails tradeInDeviceDetails;
    private GarmevoDeviceDetails garmevoDeviceDetails;
    private GarmevoRequest garmevoRequest;
    private GarmevoAmount garmevoAmount;
    /**
     * Sent with the request id in requestDiagnosisStatus for flows 8, 15 and 13.
     */
    private String qrCode = "";
    /**
     * At most one timer runs: it is cancelled before a new one is created and again in onPause.
     */
    private CountDownTimer countDownTimer;
    /**
     * Lets the in-progress event be tracked once per screen instance, on the first non-completed
     * status.
     */
    private boolean firstPoll = true;
    /**
     * Zero or less turns off the countdown, so no automatic poll happens. The garmevo intent never
     * sets it, so it reads as 0 there.
     */
    private int pollingFrequencyInSec=0;
    /**
     * Marks that the next result comes from a check-status press, so a non-completed answer shows
     * a dialog. It is reset after each non-completed result.
     */
    private boolean cancelRequested = false;
    private boolean isVideoDiagnosis = false;
    /**
     * Replaced in readIntentExtras; getParcelableArrayListExtra gives null when the extra is
     * absent, which is why initView checks for null.
     */
    private ArrayList<AttachFile> videoDocuments = new ArrayList<>();
    /**
     * Zero means no document, and the video branch of submitDiagnosisStatus then does not run.
     */
    private long userDocumentId;
    private String diagnosisType="";


    /**
     * The extra keys here must match the ones readIntentExtras reads, or the values come back as
     * defaults.
     */
    public static Intent createTradeInIntent(Context context, TradeInDeviceDetails deviceDetails,
                                             String qrCode, int pollingFrequencyInSec, int flow,
                                             ArrayList<AttachFile> videoDocuments, boolean isVideoDiagnosis , long userDocumentId ,String diagnosisType) {
        Intent intent = new Intent(context, DiagnosisStatusActivity.class);
        intent.putExtra("tradeInDeviceDetails", deviceDetails);
        intent.putExtra("Qr_Code", qrCode);
        intent.putExtra("flow", flow);
        intent.putExtra("DiagnosisType", diagnosisType);
        intent.putExtra("PollingFrequencyInSec", pollingFrequencyInSec);
        intent.putExtra("isVideoDiagnosis" , isVideoDiagnosis);
        intent.putParcelableArrayListExtra("videoDocuments", videoDocuments);
        intent.putExtra("UserDocumentID" , userDocumentId);
        return IntentExtras.prepare(intent);
    }

    /**
     * Puts no polling frequency, video flag, document id or diagnosis type, so these read as 0,
     * false, 0 and null on this path.
     */
    public static Intent createGarmevoIntent(Context context, GarmevoDeviceDetails deviceDetails,
                                             GarmevoRequest garmevoRequest, String qrCode,
                                             GarmevoAmount garmevoAmount, int flow) {
        Intent intent = new Intent(context, DiagnosisStatusActivity.class);
        intent.putExtra("garmevoDeviceDetails", deviceDetails);
        intent.putExtra("Qr_Code", qrCode);
        intent.putExtra("garmevoAmount", garmevoAmount);
        intent.putExtra("garmevoRequest", garmevoRequest);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Reads the extras of both intent kinds at once; those the launching intent did not set come
     * back null or as their defaults.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.restore(getIntent(), this);
        tradeInDeviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        qrCode = intent.getStringExtra("Qr_Code");
        garmevoDeviceDetails = intent.getParcelableExtra("garmevoDeviceDetails");
        garmevoAmount = intent.getParcelableExtra("garmevoAmount");

        garmevoRequest = intent.getParcelableExtra("garmevoRequest");
        flow = getIntent().getIntExtra("flow", -1);
        pollingFrequencyInSec = getIntent().getIntExtra("PollingFrequencyInSec", 0);
        isVideoDiagnosis = intent.getBooleanExtra("isVideoDiagnosis" , false);
        videoDocuments = intent.getParcelableArrayListExtra("videoDocuments");
        userDocumentId=intent.getLongExtra("UserDocumentID", 0);
        diagnosisType=intent.getStringExtra("DiagnosisType");
        // The screen opens only when the trade-in details carry a request or the garmevo details
        // and request are both present. Otherwise it shows a toast and goes back.
        if ((tradeInDeviceDetails != null && tradeInDeviceDetails.getTradeInRequest() != null)
                || (garmevoDeviceDetails != null && garmevoRequest != null)) {
            initView();
        } else {
            showToastMessage(getString(2131953840), false);
            onBackPressed();
        }
    }

    /**
     * Hours are dropped by the modulo, so only minutes and seconds are shown. For example 3725 s
     * becomes 125 s, that is 2 minutes and 5 seconds, shown as "02:05".
     */
    private String formatMinutesSeconds(long seconds) {
        seconds = seconds % (60 * 60);
        long minutes = seconds / 60;

        seconds = seconds % 60;
        return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") +
                seconds;
    }


    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing home instance in the task;
     * finish then closes this screen.
     */
    private void navigateHome() {
        Intent intent = HomeActivity.newIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772000, 2130772034);
        finish();
    }

    /**
     * True only in flow 8 when MRI or Apple diagnostics are enabled, or when cosmetic diagnostics
     * are enabled and not yet completed. For example, flow 8 with only cosmetics enabled and
     * already completed gives false.
     */
    private boolean hasAppleDiagnostics() {
        return flow == 8
                && (tradeInDeviceDetails.isAppleMRIDiagnosticsEnable()
                || tradeInDeviceDetails.isAppleDiagnosticsEnable()
                || (tradeInDeviceDetails.isAppleCosmeticDiagnosticsEnable()
                && !tradeInDeviceDetails.isAppleCosmeticCompleted()));
    }

    /**
     * The branches are tried in order and at most one request is made. A video diagnosis skips the
     * first branch because of its !isVideoDiagnosis check. If no branch matches, or its ids are
     * missing, nothing is requested.
     */
    private void submitDiagnosisStatus() {
        // A video diagnosis has its timer hidden from the start in initView, so only the polling
        // case needs hiding here.
        if (!isVideoDiagnosis) binding.timerText.setVisibility(View.GONE);
        // Throws if diagnosisType is null, which happens when the garmevo intent or an intent
        // without "DiagnosisType" started the activity.
        if (hasAppleDiagnostics() && tradeInDeviceDetails.getTradeInRequest() != null && !isVideoDiagnosis&& !diagnosisType.isEmpty()) {
            presenter.requestDiagnosticsStatus(FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve(),
                    FallbackValue.of(tradeInDeviceDetails.getDiagnosticId(), 0).resolve(),diagnosisType);
        }
        else if (tradeInDeviceDetails!=null&&isVideoDiagnosis&&userDocumentId!=0) {
            // The first video document identifies the upload, and the non-zero userDocumentId
            // guard keeps this branch away from screens opened without a document.
            presenter.requestVideoDiagnosisStatus(FallbackValue.of(videoDocuments.get(0).getFileName(), videoDocuments.get(0).getFilePath()).resolve(), userDocumentId);
        }
        else if (flow == 8 || flow == 15) {
            if (tradeInDeviceDetails.getTradeInRequest() != null
                    && tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId() != null) {
                presenter.requestDiagnosisStatus(FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve(),
                        qrCode);
            }
        }
        else if (flow == 13) {
            if (garmevoRequest != null && garmevoRequest.getTradeinRequestID() != null)
                presenter.requestDiagnosisStatus(FallbackValue.of(garmevoRequest.getTradeinRequestID(), 0).resolve(), qrCode);
        }
    }


    /**
     * The reference label and its source follow the flow, so the garmevo screen shows the garmevo
     * request's reference.
     */
    private void bindHeader() {
        binding.titleText.setText(getString(2131951923));
        String referneceId;
        // Flows 8 and 15 take the reference from the trade-in details, and every other flow takes
        // it from the garmevo request.
        if (flow == 8 || flow == 15) {
            referneceId = TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails);
        } else {
            referneceId = TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest);
        }
        binding.referenceIdText.setText(flow == 8 || flow == 15
                ? String.format("%s - %s", getString(2131953962), referneceId)
                : String.format("%s - %s", getString(2131953338), referneceId));
        binding.subtitleText.setText(2131953907);
        // The chat button is shown only when the chat bot is ready; its click goes through onClick
        // to openChatBot.
        binding.chatButton.setVisibility(UserSession.isChatBotReady() ? View.VISIBLE : View.GONE);
        AppUtils.enableLongPressCopy(this, binding.referenceIdText);
    }

    /**
     * The status is compared case-insensitively with two resource strings. Either one opens the
     * override screen for a video diagnosis, with the flag telling which of the two matched. Any
     * other status shows an action dialog instead.
     */
    @Override
    public void showInspectionFailure(String status  , String diagnosisId) {
        if(status.equalsIgnoreCase(getString(2131953869))
                || status.equalsIgnoreCase(getString(2131952245))) {
            // Flow is passed as 8 whatever this screen's flow is.
            startActivity(new Intent(OverrideDiagnosticsActivity.createVideoDiagnosisIntent(context, tradeInDeviceDetails.getTradeInRequestID(), tradeInDeviceDetails, 8 , true,status.equalsIgnoreCase(getString(2131953869)),diagnosisId)));
            overridePendingTransition(2130771997, 2130772034);
            finish();
        }else {
            DialogUtils.showActionDialog(getBottomSheet(), this,
                    0, context.getString(2131953370), "",
                    context.getString(2131954071), getString(2131952971),
                    true, () -> onCancelAction());
        }
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getMvpView() {
        return this;
    }

    /**
     * The base toolbar is turned off because the layout has its own title and back button, which
     * bindHeader and bindClickListeners set up.
     */
    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101105)
                .setDisableBaseToolbar(true)
                .setNavigationBarColorRes(2131099678)
                .build();
    }

    @Override
    protected boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public void showDiagnosisCompleted(String status, String diagnosisUuid, boolean showCosmeticDiagnosis) {

        // On completion the UUID is stored on the trade-in (a garmevo has none) only when
        // non-empty, so an earlier one is kept. Any other status re-arms the polling countdown.
        if (status.equalsIgnoreCase("COMPLETED")) {
            if(!diagnosisUuid.isEmpty() && tradeInDeviceDetails != null)
            tradeInDeviceDetails.setDaignosisUUID(diagnosisUuid);

            // Tracked the same way for every flow, then navigateToNext picks the destination.
            TradeInHelper.INSTANCE.trackTradeInEvent(tracker, "amount_generated",
                    tradeInDeviceDetails, UserSession.getUserId(), "diagnosis_completed", true);
            navigateToNext(tradeInDeviceDetails, showCosmeticDiagnosis);
        } else {
            if (firstPoll) {
                TradeInHelper.INSTANCE.trackTradeInEvent(tracker, "trade_in_diagnosis_in_progress",
                        tradeInDeviceDetails, UserSession.getUserId(), "diagnosis_in_progress", true);
                firstPoll = false;
            }
            // The dialog appears only after a check-status press, so automatic polls that come
            // back still in progress stay silent.
            if (cancelRequested)
                DialogUtils.showActionDialog(getBottomSheet(), this,
                        0, context.getString(2131952092), "",
                        context.getString(2131952100), getString(2131951956),
                        true, () -> onSkipAction());
            cancelRequested = false;
            // Starts the next countdown, which keeps polling until a completed status arrives.
            showDiagnosisError();
        }
    }

    @Override
    public com.google.android.material.bottomsheet.BottomSheetDialog getBottomSheet() {
        return bottomSheet;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Called only from readIntentExtras once the extras pass its check, so binding is already set.
     * A video diagnosis with documents swaps the status texts and hides the timer and the
     * check-status button.
     */
    public void initView() {
        if (isVideoDiagnosis && videoDocuments != null && !videoDocuments.isEmpty()) {
            binding.statusTitleText.setText(context.getString(2131954072));
            binding.actionButton.setText(context.getString(2131954071));
            binding.timerText.setVisibility(View.GONE);
            binding.checkStatusButton.setVisibility(View.GONE);
        }
        bindHeader();
        bindClickListeners();
    }

    private static void onSkipAction() {
    }

    private static void onCancelAction() {
    }

    /**
     * The MRI flag is read before disableAppleDiagnosticsFeature runs, so the next screen is
     * chosen from its earlier value: MRI goes to amount calculation and anything else goes to the
     * questions screen. This screen is not finished, so it stays on the back stack.
     */
    @Override
    public void showDiagnosisSuccess() {
        boolean isMRIEnabled = tradeInDeviceDetails.isAppleMRIDiagnosticsEnable();
        tradeInDeviceDetails.disableAppleDiagnosticsFeature();
        if (isMRIEnabled) {
            startActivity(new Intent(CalculateTradeInAmountActivity.createTradeInIntent(this, tradeInDeviceDetails, flow)));
        } else {
            startActivity(new Intent(TradeInQuestionsActivity.createTradeInIntent(context, tradeInDeviceDetails, new ArrayList<>(), flow, "",true)));
        }
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void showConfirmDialog(String title, String description, String actionName,
                                  Boolean cancelable, Runnable Action) {
        DialogUtils.showConfirmDialog(getBottomSheet(), this, title, description, actionName, "",
                cancelable, Action, null, null);
    }

    /**
     * A video diagnosis always goes home with the stack cleared, which also happens when
     * readIntentExtras rejects the extras. Any other case does a normal back with a slide
     * animation.
     */
    @Override
    public void onBackPressed() {
        if(isVideoDiagnosis) navigateHome();
        else{
            super.onBackPressed();
            overridePendingTransition(2130772034, 2130771999);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131361983:
                // Setting the flag before the request makes a non-completed answer show the dialog
                // in showDiagnosisCompleted.
                cancelRequested = true;
                submitDiagnosisStatus();
                break;
            case 2131362631:
                onBackPressed();
                break;
            case 2131362604:
                openChatBot();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must be set before readIntentExtras, since initView and bindHeader write to it.
        binding = (ActivityDiagnosisStatusBinding) bindContentView(2131558466);
        readIntentExtras();
    }

    /**
     * Cancelling here stops polling while the screen is hidden; onResume starts a new full
     * countdown rather than resuming the old one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The status requests still running are dropped with the screen.
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the countdown for a polling diagnosis; a video diagnosis is checked
        // only through its action button.
        if(!isVideoDiagnosis)showDiagnosisError();
    }

    // Counts down to the next status poll and shows the remaining time.
    @Override
    public void showDiagnosisError() {
        // For example, 30 s gives a 30 000 ms timer that ticks each second, and with 90 s left the
        // text shows "01:30". With 0 the timer text is hidden and no poll is scheduled.
        if(pollingFrequencyInSec>0)
        {binding.timerText.setVisibility(View.VISIBLE);
        // Cancelling first stops two timers from both firing a request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(1000L * pollingFrequencyInSec, 1000) {
            @Override
            public void onFinish() {
                // The timer is hidden while the request runs; the next non-completed result shows
                // it again through this method.
                binding.timerText.setVisibility(View.GONE);
                submitDiagnosisStatus();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                String text = getString(2131953186,
                        formatMinutesSeconds(millisUntilFinished / 1000));
                binding.timerText.setText(TextUtils2.toSpanned(text));
            }
        }.start();}
        else  binding.timerText.setVisibility(View.GONE);
    }

    /**
     * Each branch finishes this screen after starting the next one, so back does not return here.
     */
    public void navigateToNext(TradeInDeviceDetails tradeInDeviceDetails, boolean showCosmeticDiagnosis) {
        Intent intent;
        // Flow 13 goes to the customer details for the garmevo. Flow 8 with Apple diagnostics or
        // cosmetics still pending goes to the override screen, and everything else goes to the
        // trade-in customer details.
        if (flow == 13) {
            intent = CustomerDetailActivity.garmevoIntent(this, garmevoDeviceDetails,
                    garmevoRequest, garmevoAmount, true, flow);
        }else if (flow == 8 && tradeInDeviceDetails.isAppleDiagnosticsORCosmetic()
                && !tradeInDeviceDetails.isAppleCosmeticCompleted()) {
            // The cosmetic flag is set before the intent is built, so the override screen gets the
            // updated details.
            tradeInDeviceDetails.setCosmeticsCompleted(showCosmeticDiagnosis);
            intent = OverrideDiagnosticsActivity.createIntent(context, tradeInDeviceDetails, this.flow);
        }
        else {

            intent = CustomerDetailActivity.tradeInIntent(this, tradeInDeviceDetails, true, flow);
        }
        startActivity(intent);
        overridePendingTransition(2130771997, 2130772034);
        finish();
    }

    public void bindClickListeners() {
        // Check-status, back and chat all go through onClick, which tells them apart by view id.
        binding.checkStatusButton.setOnClickListener(this);
        // A video diagnosis hides the check-status button: its action asks for the status instead.
        binding.actionButton.setOnClickListener(v -> submitDiagnosisStatus());
        binding.backButton.setOnClickListener(this);
        binding.chatButton.setOnClickListener(this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean short_length) {
        alrelioToast(message, Toast.LENGTH_LONG, short_length);
    }


}
