/*
 * Shows a QR code for a diagnosis, drawn from the trade-in link or the garmevo code, and asks the
 * presenter for the diagnosis status when the scan button is tapped. onCreate inflates the
 * binding, and handleIntentExtras reads the extras and checks them; initView then fills the texts
 * and wires the clicks. The presenter answers through showMriResult. IN_PROGRESS opens the status
 * screen, COMPLETED opens customer details, and any other result goes to showDiagnosisError.
 * showDiagnosisError runs a countdown whose finish calls startDiagnosis again. The countdown
 * restarts in onResume and is cancelled in onPause. The flow value decides whether each step reads
 * the trade-in objects or the garmevo objects.
 */
package com.alrelio.threesixty.tradein.diagnosis;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.PermissionHelper;
import app.util.TextUtils2;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import binding.ShowDiagnosisQrCodeBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleCaptureVideo.AppleDeviceCaptureActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity;
import com.alrelio.threesixty.tradein.models.DiagnosticType;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import diagnosis.MriDiagnosisPresenter;
import diagnosis.MriDiagnosisView;

import base.BaseView2;
import tradein.helpers.TradeInHelper;

import alrelio.base.sdk.common.constants.ConstantsKt;

/**
 * Shows the diagnosis QR code for a trade-in (flow 8 or 15) or a garmevo (flow 13), starts the
 * diagnosis on scan, and re-polls its status on a countdown.
 */
public class ShowDiagnosisQRCodeActivity extends BaseActivity2 implements MriDiagnosisView, View.OnClickListener, BaseView2.BottomSheetHost, BaseView2.ActionCallback {

    /**
     * Set by component.inject in injectComponent, or through ShowDiagnosisQRCodeActivityInjector.
     */
    @Inject
    MriDiagnosisPresenter presenter;
    private ShowDiagnosisQrCodeBinding binding;
    private TradeInDeviceDetails tradeInDeviceDetails;
    private GarmevoDeviceDetails garmevoDeviceDetails;
    private GarmevoRequest garmevoRequest;
    /**
     * Read from the intent with -1 as the default; -1 matches no branch in startDiagnosis or
     * showMriResult.
     */
    int flow;
    /**
     * The empty default is replaced by getStringExtra, which can return null, so startDiagnosis
     * wraps the value in FallbackValue.
     */
    private String qrCode = "";
    /**
     * At most one timer is kept; showDiagnosisError cancels the old one before it creates a new
     * one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Length in seconds of the wait before each automatic re-poll; zero or below turns off the
     * countdown.
     */
    private int pollingFrequencyInSec = 0;
    /**
     * Set only by a scan tap and cleared by every showMriResult, so the failure toast appears for
     * user taps and not for timer re-polls.
     */
    private boolean awaitingResult = false;
    /**
     * Garmevo entry point; it sets no polling interval, so handleIntentExtras reads 0 and no
     * countdown is ever shown for this intent.
     */
    public static Intent createGarmevoIntent(Context context, GarmevoDeviceDetails garmevoDeviceDetails, GarmevoRequest garmevoRequest, String qrCode, boolean launchHomeOnBack, int flow) {
        Intent intent = new Intent(context, ShowDiagnosisQRCodeActivity.class);
        intent.putExtra("garmevoDeviceDetails", garmevoDeviceDetails);
        intent.putExtra("Qr_Code", qrCode);
        intent.putExtra("garmevoRequest", garmevoRequest);
        intent.putExtra("launchHomeOnBack", launchHomeOnBack);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Stores each argument under the key that handleIntentExtras reads back; qrCodeLink is the
     * image source for every flow except 13.
     */
    public static Intent createTradeInIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, String qrCode,
                                             int PollingFrequencyInSec, String qrCodeLink, boolean launchHomeOnBack, int flow) {
        Intent intent = new Intent(context, ShowDiagnosisQRCodeActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("Qr_Code", qrCode);
        intent.putExtra("QrCodeLink", qrCodeLink);
        intent.putExtra("launchHomeOnBack", launchHomeOnBack);
        intent.putExtra("flow", flow);
        intent.putExtra("PollingFrequencyInSec", PollingFrequencyInSec);
        return IntentExtras.prepare(intent);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Returns the activity itself as the BaseView2, not the injected presenter.
     */
    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    private void showQrCodeImage(String qrCodeLink) {
        // If generateQrCode returns null, the image view keeps whatever it already showed.
        Bitmap bitmap = AppUtils.generateQrCode(this, qrCodeLink);
        if (bitmap != null) {
            binding.qrCodeImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected SystemBarInfo getToolbarInfo() {
        // Both this builder and isBaseToolbarEnabled turn off the base toolbar.
        return systemBarInfoBuilder.setToolbarColorRes(2131101105).setNavigationBarColorRes(2131099678).setDisableBaseToolbar(Boolean.TRUE).build();
    }

    @Override
    protected boolean isBaseToolbarEnabled() {
        return false;
    }

    private void handleIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.process(intent, this);
        tradeInDeviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        qrCode = intent.getStringExtra("Qr_Code");
        String qrCodeLink = intent.getStringExtra("QrCodeLink");
        garmevoDeviceDetails = intent.getParcelableExtra("garmevoDeviceDetails");
        garmevoRequest = intent.getParcelableExtra("garmevoRequest");
        flow = getIntent().getIntExtra("flow", -1);
        // Defaults to 0, so an intent built without this extra never shows a countdown.
        pollingFrequencyInSec = intent.getIntExtra("PollingFrequencyInSec", 0);
        // Needs either a trade-in with a request or both garmevo objects; otherwise it toasts and
        // leaves, and initView never runs, so the binding views get no listeners.
        if ((tradeInDeviceDetails == null || tradeInDeviceDetails.getTradeInRequest() == null) && (garmevoDeviceDetails == null || garmevoRequest == null)) {
            showToastMessage(getString(2131953840), false);
            onBackPressed();
        } else {
            initView();
            // Garmevo flow renders the code itself; the other flows render the separate link.
            if (flow == 13) {
                showQrCodeImage(qrCode);
            } else {
                showQrCodeImage(qrCodeLink);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before handleIntentExtras, because initView and showQrCodeImage
        // write into its views.
        binding = (ShowDiagnosisQrCodeBinding) inflateBinding(2131558528);
        handleIntentExtras();
    }

    public void initView() {
        populateViews();
        bindClickListeners();
    }

    /**
     * Builds an mm:ss string and drops whole hours through the modulo. For example, 125 gives 2
     * minutes and 5 seconds, so "02:05"; 3725 also gives "02:05".
     */
    private String formatCountdown(long pollingFrequencyInSec) {
        long minutes = pollingFrequencyInSec % 3600 / 60;
        long seconds = pollingFrequencyInSec % 60;

        String timeString = (minutes < 10 ? "0" : "") + minutes;
        timeString += ":";
        timeString += (seconds < 10 ? "0" : "") + seconds;
        return timeString;
    }

    /**
     * Because of the short-circuit, tradeInDeviceDetails is read only when the flow is 8.
     */
    private boolean isMriDiagnosis() {
        return flow == 8
                && (tradeInDeviceDetails.isAppleMRIDiagnosticsEnable() || tradeInDeviceDetails.isAppleDiagnosticsEnable());
    }

    private void openAppleCapture() {
        startActivity(AppleDeviceCaptureActivity.createIntent(screenContext, tradeInDeviceDetails, flow));
        overridePendingTransition(2130771997, 2130772034);
    }

    private void startDiagnosisWithPermission() {
        // The Apple capture path needs flow 8, diagnostics or cosmetic turned on, cosmetic not yet
        // completed, no diagnosis UUID and no ABB details; every other case asks for the status
        // directly.
        if (flow == 8 && tradeInDeviceDetails.isAppleDiagnosticsORCosmetic()
                && !tradeInDeviceDetails.isAppleCosmeticCompleted()
                && tradeInDeviceDetails.getDaignosisUUID() == null && tradeInDeviceDetails.getAbbDetails() == null) {
            // openAppleCapture is passed to PermissionHelper as the callback for the mirror-test
            // permissions.
            PermissionHelper.requestPermissions(this, ConstantsKt.getMIRROR_TEST_PERMISSIONS(), () -> openAppleCapture(), bottomSheetDialog);
        } else {
            startDiagnosis();
        }
    }

    /**
     * Hides the timer and sends one status request that fits the flow. It is also called from the
     * countdown's onFinish, which leaves awaitingResult unchanged.
     */
    private void startDiagnosis() {
        binding.timerText.setVisibility(View.GONE);
        // The MRI check has to come first, because MRI runs in flow 8 and would otherwise fall
        // into the next branch.
        if (isMriDiagnosis()) {
            presenter.requestDiagnosticsStatus(
                    FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve(),
                    FallbackValue.of(tradeInDeviceDetails.getDiagnosticId(), 0).resolve());
        } else if (flow == 8 || flow == 15) {
            presenter.requestDiagnosisStatus(
                    FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve(),
                    FallbackValue.of(qrCode, "").resolve());
        } else if (flow == 13) {
            presenter.requestDiagnosisStatus(
                    FallbackValue.of(garmevoRequest.getTradeinRequestID(), 0).resolve(),
                    FallbackValue.of(qrCode, "").resolve());
        }
    }

    private void populateViews() {
        binding.titleText.setText(getString(2131951923));
        // Flow 13, and any other value besides 8 and 15, reads the reference from the garmevo
        // request.
        String referenceId = !(flow == 8
                || flow == 15) ? TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest) :
                TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails);
        // The label uses the same flow test as referenceId, so the label and the id always come
        // from the same source.
        binding.referenceNumberText.setText(flow == 8 || flow == 15
                ? String.format("%s - %s", getString(2131953962), referenceId)
                : String.format("%s - %s", getString(2131953338), referenceId));
        binding.descriptionText.setText(2131953907);
        // The help button is shown only while UserSession reports the chatbot as ready.
        binding.helpButton.setVisibility(UserSession.isChatBotReady() ? View.VISIBLE : View.GONE);
        AppUtils.enableLongPressCopy(this, binding.referenceNumberText);
        // The trade-in null check matters in flow 13, where only garmevo objects are set;
        // isMriDiagnosis is already guarded by flow 8.
        if (isMriDiagnosis() || (tradeInDeviceDetails != null && tradeInDeviceDetails.isAppleCosmeticDiagnosticsEnable() && !tradeInDeviceDetails.isAppleCosmeticCompleted())) {
            binding.headingText.setText(getString(2131953393));
            binding.instructionText.setText(TextUtils2.toSpanned(getString(2131953394)));
            binding.instructionText.setVisibility(View.VISIBLE);
        } else {
            if (flow == 13) {
                binding.instructionText.setText(TextUtils2.toSpanned(getString(2131953796)));
                binding.instructionText.setVisibility(View.VISIBLE);
            }
            binding.headingText.setText(getString(2131952093));
            // qrCodeText stays at its layout visibility when the code is null or empty.
            if (!TextUtils.isEmpty(qrCode)) {
                binding.qrCodeText.setVisibility(View.VISIBLE);
                binding.qrCodeText.setText(qrCode);
            }
        }
    }

    /**
     * onClick switches on the ids back_btn, help_btn and btn_scan_qr_code, so these three views
     * must carry those ids.
     */
    public void bindClickListeners() {
        binding.scanQrCodeButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.helpButton.setOnClickListener(this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String msg, boolean isFormattingAllowed) {
        alrelioToast(msg, Toast.LENGTH_LONG, isFormattingAllowed);
    }

    // Counts down the polling interval, then asks for the diagnosis status again
    @Override
    public void showDiagnosisError() {
        // With 30, the timer runs 30000 ms and ticks every 1000 ms. Each tick floors the remaining
        // milliseconds to seconds, so 12500 ms left shows "00:12".
        if (pollingFrequencyInSec > 0) {
            //Timer
            binding.timerText.setVisibility(View.VISIBLE);
            // Cancelling first stops repeated failures from stacking timers that would each fire a
            // request.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The 1000L literal makes the multiplication long arithmetic.
            countDownTimer = new CountDownTimer(1000L * pollingFrequencyInSec, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long totalSecs = millisUntilFinished / 1000;
                    String timerText = getString(2131953186,
                            formatCountdown(totalSecs));
                    binding.timerText.setText(TextUtils2.toSpanned(timerText));
                }

                @Override
                public void onFinish() {
                    binding.timerText.setVisibility(View.GONE);
                    // This re-poll calls startDiagnosis directly, so it skips the Apple capture
                    // check in startDiagnosisWithPermission.
                    startDiagnosis();
                }
            }.start();
        } else {
            binding.timerText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDiagnosisSuccess() {
        // The flag is read before disableAppleDiagnosticsFeature is called, so the branch follows
        // the value as it arrived. Here it chooses between amount calculation and trade-in
        // questions.
        boolean appleCaptureCompleted = tradeInDeviceDetails.isAppleMRIDiagnosticsEnable();
        tradeInDeviceDetails.disableAppleDiagnosticsFeature();
        if (appleCaptureCompleted) {
            startActivity(new Intent(CalculateTradeInAmountActivity.createTradeInIntent(this, tradeInDeviceDetails, flow)));
        } else {
            startActivity(new Intent(TradeInQuestionsActivity.createTradeInIntent(screenContext, tradeInDeviceDetails, new ArrayList<>(), flow,"",true)));
        }
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void showConfirmDialog(String title, String message, String greenButtonText, Boolean isCancellable, Runnable action) {
        // Only the main button gets an action; the second button text is empty and the remaining
        // callbacks are null.
        DialogUtils.showDialog(bottomSheetDialog, this, title, message, greenButtonText, "", isCancellable, action, null, null);
    }

    @Override
    public void showMriResult(String result, String qrLink, String diagnosticUuid) {
        // The result strings are compared without regard to case.
        if (result.equalsIgnoreCase("IN_PROGRESS")) {
            TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager,"trade_in_diagnosis_in_progress",tradeInDeviceDetails,
                    UserSession.getUserId() ,
                    "diagnosis_in_progress", Boolean.TRUE);
            if (flow == 8 || flow == 15) {
                // The current polling interval goes to the status screen along with the MRI
                // diagnostic type.
                startActivity(DiagnosisStatusActivity.createTradeInIntent(
                        screenContext, tradeInDeviceDetails, qrLink, pollingFrequencyInSec, flow, new ArrayList<>(), false, 0L, DiagnosticType.MRI.name()));
            } else if (flow == 13) {
                startActivity(DiagnosisStatusActivity.createGarmevoIntent(screenContext,
                        garmevoDeviceDetails, garmevoRequest, qrLink, null, flow));
            }
            overridePendingTransition(2130771997, 2130772034);
        } else if (result.equalsIgnoreCase("COMPLETED")) {
            // Throws if diagnosticUuid is null; an empty value keeps any UUID already stored.
            // Only the trade-in flows hold trade-in details to keep it on; flow 13 has none.
            if (!diagnosticUuid.isEmpty() && tradeInDeviceDetails != null) {
                tradeInDeviceDetails.setDaignosisUUID(diagnosticUuid);
            }
            TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager,"amount_generated",tradeInDeviceDetails,
                    UserSession.getUserId() ,
                    "diagnosis_completed", Boolean.TRUE);
            if (flow == 8 || flow == 15) {
                startActivity(CustomerDetailActivity.tradeInIntent(this, tradeInDeviceDetails, true, flow));
            } else if (flow == 13) {
                startActivity(CustomerDetailActivity.garmevoIntent(this, garmevoDeviceDetails, garmevoRequest, null, true, flow));
            }
            overridePendingTransition(2130771997, 2130772034);
        } else {
            // MRI checks and timer re-polls get no toast; the countdown restarts for every failing
            // result.
            if (!isMriDiagnosis() && awaitingResult) {
                showToastMessage(getString(2131953391), true);
            }
            showDiagnosisError();
        }
        // Cleared on every outcome, so a later automatic re-poll that fails stays silent.
        awaitingResult = false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is applied after super.onBackPressed.
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Ids not listed in the cases fall through and do nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.help_btn:
                openHelp();
                break;
            case R.id.btn_scan_qr_code:
                // The flag is set before the request is sent, so the answer is known to come from
                // a user tap.
                awaitingResult = true;
                startDiagnosisWithPermission();
                break;
        }
    }

    @Override
    public com.google.android.material.bottomsheet.BottomSheetDialog getBottomSheet() {
        return bottomSheetDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return. The first automatic poll therefore comes one
        // full interval after the screen appears.
        showDiagnosisError();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops both the ticks and onFinish, so no timed status request fires while the
        // screen is paused.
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
}
