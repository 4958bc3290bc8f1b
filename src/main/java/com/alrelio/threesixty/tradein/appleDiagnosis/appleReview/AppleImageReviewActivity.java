/*
 * Shows the images captured for diagnostics in a two-column grid, uploads them, and routes on the
 * resulting diagnosis status. The extras must include device details and a non-empty
 * attached-document list, or the screen just finishes. The upload path runs in order: the
 * presenter uploads the images, onImagesUploadSuccess marks the upload done and submits documents,
 * and the document callback fetches status. onDiagnosticStatus then opens the override screen when
 * the status is COMPLETED, or the cosmetic status screen otherwise. Errors offer a retry, a retake
 * that returns to the instructions screen, or a fallback to trade-in questions.
 */
package com.alrelio.threesixty.tradein.appleDiagnosis.appleReview;

import app.util.AppUtils;
import app.util.AttachFileUtilsKt;
import app.util.DialogUtils;
import app.util.UserSession;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.binding.ActivityAppleImageReviewBinding;
import review.AppleImageReviewPresenter;
import review.AppleImageReviewView;
import io.reactivex.rxjava3.core.Observable;
import app.tradein4.TradeInDocumentPresenter;
import tradein.helpers.TradeInHelper;
import gallery.AttachFileAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions.AppleInstructionsActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics.OverrideDiagnosticsActivity;
import com.alrelio.threesixty.tradein.diagnosis.DiagnosisStatusActivity;
import com.alrelio.threesixty.tradein.models.DiagnosticType;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import alrelio.base.sdk.util.GeneralUtilsKt;

/**
 * The AttachFileAdapter.Listener callbacks below have empty bodies; the interface is implemented
 * so this activity can be passed to the adapter.
 */
@SuppressWarnings("ALL")
public class AppleImageReviewActivity extends BaseActivity2 implements AppleImageReviewView, AttachFileAdapter.Listener {
    /**
     * Package-private so AppleImageReviewPresenterInjector can assign it.
     */
    @Inject AppleImageReviewPresenter presenter;

    private ActivityAppleImageReviewBinding binding;

    private TradeInDeviceDetails tradeInDeviceDetails;
    /**
     * The same list serves the grid lookups in addCaptureImage, the image upload, and the document
     * submission.
     */
    private ArrayList<AttachFile> attachedDocuments;
    private int flow;
    /**
     * Created in uploadImages and dismissed only through dismissUploadDialog.
     */
    private Dialog progressDialog;

    private int retryCount = 0;
    /**
     * Set after a successful upload, so later uploadImages calls, such as a retry, skip straight
     * to the status fetch.
     */
    private boolean uploadRetried = false;

    /**
     * attachedDocumentList must be an ArrayList, because it is cast before being put in the
     * intent.
     */
    public static Intent createIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails,
                                      int flow, List<AttachFile> attachedDocumentList) {
        Intent intent = new Intent(context, AppleImageReviewActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putParcelableArrayListExtra("attachedDocumentList", (ArrayList<? extends Parcelable>) attachedDocumentList);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }

    private void loadIntentExtras() {
        final Intent intent = getIntent();
        IntentExtras.validate(intent, this);
        tradeInDeviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        // A missing list becomes an empty one, which the check below treats like missing data.
        attachedDocuments = (ArrayList<AttachFile>) FallbackValue.of(intent.getParcelableArrayListExtra("attachedDocumentList"), new ArrayList<AttachFile>())
                .resolve();
        flow = intent.getIntExtra("flow", -1);
        if (tradeInDeviceDetails == null || attachedDocuments == null || attachedDocuments.isEmpty()) {
            // Finishes without initView, so no buttons are wired.
            finish();
        } else {
            initView();
        }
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
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_LONG, isError);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Closes the upload progress dialog first, so it does not stay open behind the alert.
        dismissUploadDialog();
        DialogUtils.showAlertDialog(bottomSheetDialog, this, context.getString(2131952983), errorMessage, context.getString(2131952971), "",
                true, this::openTradeInQuestions, null, null);
    }

    private void openTradeInQuestions() {
        tradeInDeviceDetails.disableAppleDiagnosticsFeature();
        startActivity(new Intent(TradeInQuestionsActivity.createTradeInIntent(context, tradeInDeviceDetails, new ArrayList<>(), flow, "", true)));
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void onReviewPageError(String errorMessage, String retryAction) {
        dismissUploadDialog();
        // Retry re-runs the action named by retryAction; the other callback goes back to the
        // instructions screen.
        DialogUtils.showAlertDialog(bottomSheetDialog, this, "", errorMessage, context.getString(2131953366), context.getString(2131953360),
                false, () -> onRetryAction(retryAction), this::retakeVisualDiagnostics, null);
    }


    @Override
    public void onDiagnosticStatus(String status, String diagnosisUuid, boolean showCosmetic) {
        // The comparison ignores case, and every status other than COMPLETED goes to the cosmetic
        // screen. An empty UUID keeps the previously stored one.
        if (status.equalsIgnoreCase("COMPLETED")) {
            if (!diagnosisUuid.isEmpty()) tradeInDeviceDetails.setDaignosisUUID(diagnosisUuid);
            tradeInDeviceDetails.setCosmeticsCompleted(showCosmetic);
            openOverrideDiagnostics(tradeInDeviceDetails);
        } else {
            openCosmeticStatus();
        }
    }

    @Override
    public void onImagesUploadSuccess() {
        dismissUploadDialog();
        // Flagged before the document submission, so a later retry does not upload the same images
        // again.
        uploadRetried = true;
        uploadDocuments(this::loadDiagnosisStatus);
    }

    private void setupHeader(){
        binding.toolbar.headerLogo.setVisibility(View.GONE);
        binding.toolbar.titleText.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText(2131953369);
    }

    public void initView() {
        setupHeader();
        AttachFileAdapter attachFileAdapter = new AttachFileAdapter<>(this, 0,
                this, imageLoader);
        setClickListeners();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(attachFileAdapter);
        binding.recyclerView.setHasFixedSize(true);

        // Without instructions the grid stays empty.
        if (tradeInDeviceDetails.getInstructions() != null) {
            List<AttachFile> capturedImages = new ArrayList<>();
            // fromIterable with no scheduler emits synchronously, so capturedImages is complete
            // before setFiles runs and dispose only releases the finished subscription.
            Observable.fromIterable(tradeInDeviceDetails.getInstructions().getTagOfCaptureImage())
                    .subscribe((tag) -> addCaptureImage(capturedImages, tag))
                    .dispose();
            attachFileAdapter.setFiles(capturedImages, true);
        }
    }

    /**
     * Adds one grid entry per tag. For tags front and back, with only front attached, the list
     * gets the attached front file and then a placeholder built for back.
     */
    private void addCaptureImage(List<AttachFile> capturedImages, String tag) throws Throwable {
        AttachFile attachImages = AppUtils.findAttachFileByTag(attachedDocuments, tag);
        if (attachImages == null) {
            attachImages = AttachFileUtilsKt.buildAttachFile(0, 12, "image", tag, "", "", "", -1, "", 0);
        }
        capturedImages.add(attachImages);
    }

    public void setClickListeners() {
        binding.toolbar.backButton.setOnClickListener(this::onToolbarRetakeClicked);
        binding.retakeButton.setOnClickListener(this::onRetakeClicked);
        binding.uploadButton.setOnClickListener(this::onUploadClicked);
    }

    private void onToolbarRetakeClicked(View v) {
        retakeVisualDiagnostics();
    }

    private void onRetakeClicked(View v) {
        retakeVisualDiagnostics();
    }

    /**
     * Logs the retake event, then restarts the instructions screen with CLEAR_TOP and finishes
     * this one; the toolbar, retake button, error dialog and back key all route here.
     */
    private void retakeVisualDiagnostics() {
        TradeInHelper.INSTANCE.trackTradeInEvent(tracker, "trade_in_retake_apple_visual_diagnostics", tradeInDeviceDetails, UserSession.getUserId(),
                "retake_apple_visual_diagnostics", true);
        Intent intent = AppleInstructionsActivity.createIntent(context, tradeInDeviceDetails, flow);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772034, 2130772032);
        finish();
    }

    private void onUploadClicked(View v) {
        uploadImages();
    }

    private void uploadImages() {
        // Uploads only when the diagnostic ID is non-null and positive and no upload has succeeded
        // yet. An ID of null or 0, or a second call after success, goes directly to the status
        // fetch.
        if (tradeInDeviceDetails.getDiagnosticId() != null && tradeInDeviceDetails.getDiagnosticId() > 0 && !uploadRetried) {
            progressDialog = DialogUtils.createMessageDialog(this, context.getString(2131953667), context.getString(2131953665), 2131231582, 2131886094, null, null, null, null);
            presenter.uploadDiagnosticImages(attachedDocuments, tradeInDeviceDetails.getDiagnosticId(),
                    FallbackValue.of(tradeInDeviceDetails.getTradeInRequestID(), 0).resolve(),
                    FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getProductUniqueId(), "").resolve());
        } else {
            loadDiagnosisStatus();
        }
    }

    private void onRetryAction(String retryAction) {
        // The match is exact; any other value, including a differently cased one, reloads the
        // status instead.
        if (retryAction.equals("uploadImages")) {
            uploadImages();
        } else {
            loadDiagnosisStatus();
        }
    }

    private void loadDiagnosisStatus() {
        // Nothing is requested unless isAppleDiagnosticsORCosmetic is true and a trade-in request
        // exists; null IDs are sent as 0.
        if (tradeInDeviceDetails.isAppleDiagnosticsORCosmetic() && tradeInDeviceDetails.getTradeInRequest() != null) {
            presenter.fetchDiagnosisStatus(FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve(),
                    FallbackValue.of(tradeInDeviceDetails.getDiagnosticId(), 0).resolve());
        }
    }

    private void openCosmeticStatus() {
        // Passes DiagnosticType.COSMETIC by name; this screen stays open underneath.
        startActivity(new Intent(DiagnosisStatusActivity.createTradeInIntent(context, tradeInDeviceDetails, "", 0, flow, new ArrayList<>(), false, 0L, DiagnosticType.COSMETIC.name())));
        overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * Finishes afterwards, so back from the override screen does not return here.
     */
    public void openOverrideDiagnostics(TradeInDeviceDetails tradeInDeviceDetails) {
        startActivity(new Intent(OverrideDiagnosticsActivity.createIntent(context, tradeInDeviceDetails, flow)));
        overridePendingTransition(2130771997, 2130772034);
        finish();
    }

    @Override
    public void onFileRemoved(AttachFile file)  {

    }

    @Override
    public void onFileUploaded(String documentUploadTag, AttachFile attachFile) {

    }

    @Override
    public void onFileAdded() {

    }

    @Override
    public Integer getMaxCount() {
        return null;
    }

    /**
     * Returns without calling submitDocuments when there is no trade-in request, so the callback
     * never runs. Otherwise it posts the request ID, or -1 when null, with all attached documents,
     * and hands the callback to submitDocuments.
     */
    private void uploadDocuments(Runnable function) {
        if (tradeInDeviceDetails.getTradeInRequest() == null) return;
        HashMap<String, Object> body = new HashMap<>();
        body.put("TradeInRequestID", FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), -1).resolve());
        body.put("documents", attachedDocuments);
        new TradeInDocumentPresenter(null).submitDocuments(body, this, null, function);
    }

    @Override
    public void dismissUploadDialog() {
        // Goes through runIfStarted instead of dismissing directly; both error handlers and the
        // upload success path call this.
        GeneralUtilsKt.runIfStarted(this, this::dismissProgressDialog);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then retakeVisualDiagnostics, which opens the instructions screen and
        // finishes this one.
        super.onBackPressed();
        retakeVisualDiagnostics();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before loadIntentExtras can reach initView.
        super.onCreate(savedInstanceState);
        binding = (ActivityAppleImageReviewBinding) inflateBinding(2131558439);
        loadIntentExtras();
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarColorRes(2131101136)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected boolean isBaseToolbarEnabled() {
        return false;
    }
}
