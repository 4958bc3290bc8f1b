/*
 * Runs the video verification screen for two flows. Flow 9 is a proof request carrying
 * proofRequestDetails, and any other flow value is a plan flow carrying mileLioDetails. The
 * isShowDisclaimer extra picks one of two modes. Instruction mode plays an instruction video and
 * offers capture. Preview mode plays the captured video and offers re-record, proceed or upload.
 * Capture goes through a permission request and then image capture; the result either opens a new
 * instance of this screen in preview mode or replays in place, and upload outcomes come back
 * through the view callbacks, where a video upload success can lead on to a device diagnosis.
 */
package com.alrelio.threesixty.insurance.welravik.videoVerification;

import app.di3.BaseActivity2;
import app.binding.VideoVerificationBinding;
import app.di6.ActivityComponent;
import tradein.helpers.TradeInHelper;
import base.BaseView2;
import config.AppConstants;
import app.talnerix.TalneRixPresenter;
import app.talnerix.TalneRixView;
import app.ui.input.AttachFileListener;
import app.util.AppUtils;
import app.util.AttachFileUtilsKt;
import app.util.UserSession;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.PermissionHelper;
import app.util.TextUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.ProofRequestDetails;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.VideoVerificationInstructions;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.requestFulfilment.completion.CompletionResultActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDConfigFlow;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDConfigParam;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

public class VideoVerificationActivity extends BaseActivity2 implements TalneRixView, AttachFileListener, View.OnClickListener {

    /**
     * True for instruction mode and false for preview mode; it is read from "isShowDisclaimer" and
     * defaults to true when the extra is absent.
     */
    private boolean showDisclaimer;
    /**
     * The video shown in preview mode. It is taken from the details in preview mode and replaced
     * by each newly captured file, so later uploads and proceeds use the latest capture.
     */
    private AttachFile selectedFile;
    private MileLioDetails mileLioDetails;
    private VideoVerificationBinding binding;
    private ProofRequestDetails proofRequestDetails;
    /**
     * 9 selects the proof-request flow. It is -1 when no "flow" extra is sent, which is always the
     * case for createPlanIntent, so plan screens read -1.
     */
    private int flow;
    /**
     * Filled only from a successful diagnosis result: the SDK images converted to attachments.
     */
    private List<AttachFile> deviceImages;
    /**
     * Built from deviceImages and the proof details; it is uploaded only when non-empty.
     */
    private List<AttachFile> matchedFiles;

    /**
     * Set through injectComponent or through the members injector, because the field is
     * package-visible.
     */
    @Inject
    TalneRixPresenter presenter;

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarBuilder
                .setToolbarTitleColorRes(R.color.white)
                .setToolbarColorRes(R.color.colorPrimaryBrand)
                .setNavigationBarColorRes(R.color.navigationBarColor)
                .build();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before readIntentExtras, because initView writes to its views
        // straight away.
        binding = (VideoVerificationBinding) bindContentView(R.layout.activity_video_verification);
        readIntentExtras();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation mirrors the entry one: proof screens open sliding up from the bottom,
        // so they leave sliding down, and other screens slide back to the right.
        overridePendingTransition(R.anim.no_animation, flow == 9 ? R.anim.slide_down_to_bottom : R.anim.slide_left_to_right);
    }

    /**
     * Builds the screen once from the intent extras. In the instruction mode with flow 9 it reads
     * proofRequestDetails, otherwise mileLioDetails, so the extra for the matching flow must be
     * present or this throws.
     */
    public void initView() {
        if (showDisclaimer) {
            binding.uploadLayout.setVisibility(View.GONE);
            binding.recordButton.setVisibility(View.VISIBLE);
            VideoVerificationInstructions videoVerificationInstructions;
            // Flow 9 reads its instructions from proofRequestDetails, and any other flow value
            // reads them from mileLioDetails.
            if (flow == 9) {
                videoVerificationInstructions = proofRequestDetails.getVideoVerificationInstructions();
                systemBarBuilder.setToolbarTitle(getString(R.string.textVideoVerification))
                        .setNavigationIcon(R.drawable.ic_close_white_24dp);
                binding.recordButton.setText(context.getString(R.string.textUploadYourVideo));
            } else {
                videoVerificationInstructions = mileLioDetails.getVideoVerificationInstructions();
                systemBarBuilder.setToolbarTitle(getString(R.string.textVideoFlaunt))
                        .setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                binding.recordButton.setText(context.getString(R.string.textRecordYourVideo));
            }
            // Without usable instructions the dialog's Ok returns home, and the screen is not set up.
            if (videoVerificationInstructions == null || videoVerificationInstructions.getDescription() == null || videoVerificationInstructions.getUrl() == null) {
                DialogUtils.createMessageDialog(this, getString(R.string.textInstructions),
                        getString(R.string.textUnableToValidate), R.drawable.ic_green_default,
                        null, getString(R.string.textOk), null, this::onUploadFailed, null);
                return;
            }
            // In instruction mode capture goes through the record button or the title, so the next
            // button is hidden.
            binding.nextButton.setVisibility(View.GONE);
            binding.titleText.setText(FallbackValue.of(videoVerificationInstructions.getTitle(), "").resolve());
            binding.titleText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(TextUtils2.toSpanned(FallbackValue.of(videoVerificationInstructions.getDescription(), "").resolve()));
            binding.disclaimerText.setText(FallbackValue.of(videoVerificationInstructions.getDisclaimer(), "").resolve());
            binding.disclaimerText.setVisibility(View.VISIBLE);
            // The URL is known to be non-null from the check above, but it can still be empty, and
            // then there is no video to show.
            if (TextUtils.isEmpty(videoVerificationInstructions.getUrl())) {
                binding.videoView.setVisibility(View.GONE);
            } else {
                playVideo(videoVerificationInstructions.getUrl());
            }
        } else {
            // Preview mode: flow 9 shows the upload controls, and the plan flow offers re-record
            // plus proceed-with-current.
            if (flow == 9) {
                binding.uploadLayout.setVisibility(View.VISIBLE);
                binding.recordButton.setVisibility(View.GONE);
                selectedFile = proofRequestDetails.getVideoVerification();
                systemBarBuilder.setToolbarTitle(getString(R.string.textVideoPreview))
                        .setNavigationIcon(R.drawable.ic_close_white_24dp);
                binding.recordingLayout.setVisibility(View.VISIBLE);
                binding.proofLayout.setVisibility(View.GONE);
            } else {
                selectedFile = mileLioDetails.getVideoVerification();
                systemBarBuilder.setToolbarTitle(getString(R.string.textRecordVideo))
                        .setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                binding.uploadLayout.setVisibility(View.GONE);
                binding.recordButton.setText(getString(R.string.textReRecordVideo));
                binding.recordButton.setVisibility(View.VISIBLE);
                binding.nextButton.setText(getString(R.string.textProceedWithCurrent));
                binding.nextButton.setTextColor(ContextCompat.getColor(context, R.color.white_color));
                binding.nextButton.setVisibility(View.VISIBLE);
                // Instructions are optional in preview mode; without them the description keeps
                // its layout text.
                if (mileLioDetails.getVideoVerificationInstructions() != null) {
                    binding.descriptionText.setText(FallbackValue.of(mileLioDetails.getVideoVerificationInstructions().getDescription(), "").resolve());
                }
            }
            // There is nothing to preview, so the screen closes before the system bars and click
            // listeners are set up.
            if (selectedFile == null) {
                finish();
                return;
            } else {
                playVideo(selectedFile.getLocalFilePath());
            }
        }
        // Applies the title and navigation icon set on systemBarBuilder in the branches above.
        refreshSystemBars();
        bindClickListeners();

    }

    public void bindClickListeners() {
        binding.nextButton.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.recordButton.setOnClickListener(this);
        binding.uploadButton.setOnClickListener(this);
        binding.retryButton.setOnClickListener(this);
    }

    private void openPurchaseDetails(MileLioDetails mileLioDetails, AttachFile attachFile) {
        // The file is stored on the details before the intent is built, so the purchase details
        // screen receives it.
        mileLioDetails.setVideoVerification(attachFile);
        startActivity(PurchaseDetailsActivity.buildStartIntent(context, mileLioDetails));
        overridePendingTransition(R.anim.slide_right_to_left, R.anim.no_animation);
    }

    @Override
    public void onAttachFileRename(AttachFile attachFile, String newFileName) {
        // The proof upload runs only when the request has both proof details and a service request
        // ID; a proof request missing either is told its data is invalid. The plan flow opens the
        // purchase details.
        if (flow == 9) {
            if (proofRequestDetails.getProofDetails() != null && proofRequestDetails.getConsumerServiceRequestID() != null)
                presenter.uploadProofDocuments(proofRequestDetails.getVideoDocument(), Collections.singletonList(attachFile));
            else
                alrelioToast(getString(R.string.error_invalid_data), Toast.LENGTH_LONG, true);
        } else
            openPurchaseDetails(mileLioDetails, attachFile);
    }

    @Override
    public void onAttachFileRejected(AttachFile attachFile) {
        alrelioToast(getString(R.string.textFileRejected), Toast.LENGTH_SHORT, true);
    }

    @Override
    public void onAttachFileShare(AttachFile attachFile) {
        // Closes the loading dialog opened by onAttachFileOpen.
        dismissLoadingDialog();
    }

    @Override
    public void onAttachFileOpen(AttachFile attachFile) {
        // A loading dialog stays up until onAttachFileShare dismisses it.
        showLoadingDialog("", false);
    }

    @Override
    public boolean canAttachFileRemove(AttachFile attachFile) {
        // Returns false for every file, so attached files can never be removed from this screen.
        return false;
    }

    @Override
    public void onAttachFileRemove(AttachFile attachFile) {
        // Never called here: canAttachFileRemove refuses every file, so no remove is offered.
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The upload button (proof flow) and proceed-with-current (plan flow) share one
            // action. In preview mode it uploads a copy of the current file tagged with the user
            // ID and the VideoVerification document type.
            case R.id.uploadButton:
            case R.id.nextButton:
                // In instruction mode the same buttons start capture instead of uploading.
                if (showDisclaimer)
                    checkPermissionsAndCapture();
                else {
                    if (selectedFile != null) {
                        selectedFile.setDocServiceParam(new DocServiceParam(String.valueOf(userConfig.getUserId()), "UserID", DocServiceUploadDocType.TYPE_CP_DOC.getDocType(), "VideoVerification"));
                        AttachFileUtilsKt.uploadLargeImageAttachment(getBaseActivityComponent(), this, null, selectedFile.duplicate());
                    }
                }
                break;
            case R.id.retryButton:
                // Goes back to the instruction screen for the same proof request.
                retryProofFlow();
                break;

            // The title and the record button (re-record in preview mode) open capture.
            case R.id.titleText:
            case R.id.recordButton:
                checkPermissionsAndCapture();
                break;
            default:
                break;
        }

    }

    private void checkPermissionsAndCapture() {
        // launchImagePicker is passed as the callback to run once the permission request for
        // IMAGE_PERMISSIONS completes.
        PermissionHelper.requestPermissions(this, AppConstants.IMAGE_PERMISSIONS, () -> launchImagePicker(), bottomSheetDialog);
    }

    /**
     * Called after a capture in instruction mode. It opens this screen again in preview mode
     * (isShowDisclaimer false) with the captured file stored on the details.
     */
    private void proceedWithSelectedFile() {
        if (flow == 9) {
            proofRequestDetails.setVideoVerification(selectedFile);
            startActivity(createProofIntent(this, proofRequestDetails, flow, false));
            overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.no_animation);
            // Only the proof flow finishes this screen, so back from its preview does not return
            // to the instructions; the plan flow keeps this screen on the stack.
            finish();
        } else {
            mileLioDetails.setVideoVerification(selectedFile);
            startActivity(createPlanIntent(this, mileLioDetails, false));
            overridePendingTransition(R.anim.slide_right_to_left, R.anim.no_animation);
        }
    }

    private void retryProofFlow() {
        // Reopens this screen in instruction mode. FLAG_ACTIVITY_CLEAR_TOP closes any activities
        // above an existing instance of it in the task, and this instance then finishes.
        Intent intent = createProofIntent(this, proofRequestDetails, flow, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.no_animation);
        finish();
    }

    private void startDiagnosisAndFinish() {
        // Starts the SDK diagnosis and closes this screen right away, without waiting for the
        // diagnosis callback.
        startQuadaRexDiagnosis();
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void playVideo(String fileUrl) {
        Uri sourceUri;
        // An http(s) URL is streamed as it is. Anything else is treated as a local path, and a
        // missing file leaves the video view untouched without any message.
        if (AttachFileKt.isValidHttpUrl(fileUrl)) {
            sourceUri = Uri.parse(fileUrl);
        } else {
            File file = new File(fileUrl);
            if (!file.exists()) return;
            sourceUri = Uri.fromFile(file);
        }

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setClickable(false);
        // Returning true consumes every touch, so a tap only shows the playback controls.
        binding.videoView.setOnTouchListener((v, event) -> {
            mediaController.show();
            return true;
        });
        binding.videoView.setVideoURI(sourceUri);
        // Playback starts by itself once the media is prepared.
        binding.videoView.setOnPreparedListener(mp -> binding.videoView.start());
    }

    /**
     * Builds the proof-flow intent using the keys that readIntentExtras reads. Retries pass true,
     * and previews after a capture pass false.
     */
    public static Intent createProofIntent(Context context, ProofRequestDetails proofRequestDetails, int flow, boolean isShowDisclaimer) {
        Intent intent = new Intent(context, VideoVerificationActivity.class);
        intent.putExtra("ProofRequestDetailsCCE", proofRequestDetails);
        intent.putExtra("flow", flow);
        intent.putExtra("isShowDisclaimer", isShowDisclaimer);
        return IntentExtras.prepare(intent);
    }

    /**
     * No "flow" extra is added, so the receiving screen reads -1 and takes the plan branches.
     */
    public static Intent createPlanIntent(Context context, MileLioDetails mileLioDetails, boolean isShowDisclaimer) {
        Intent intent = new Intent(context, VideoVerificationActivity.class);
        intent.putExtra("mileLioDetails", mileLioDetails);
        intent.putExtra("isShowDisclaimer", isShowDisclaimer);
        return IntentExtras.prepare(intent);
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
    public void showToastMessage(String message, boolean isFinishRequired) {
        alrelioToast(message, Toast.LENGTH_SHORT, isFinishRequired);
    }

    @Override
    public void onJpegUploaded() {
        // Shows the completion screen with the current flow value and leaves this screen open
        // underneath.
        startActivity(CompletionResultActivity.newIntent(context,
                getString(R.string.textUploadSuccess), getString(R.string.textDocumentUploaded), flow));
        overridePendingTransition(R.anim.slide_bottom_top, R.anim.no_animation);
    }

    @Override
    public void onMp4Uploaded() {
        // On a successful video upload a dialog offers Proceed, which starts the diagnosis and
        // then finishes this screen.
        TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(R.string.textSuccessfullyUploaded), getString(R.string.textProceedQuadaRexFlowToVerifyPhone),
                "", "", getString(R.string.textProceed),
                VideoVerificationActivity.this::startDiagnosisAndFinish, true, 9, this);
    }

    /**
     * Also used as the Ok action of the dialog shown when instructions are missing. It clears back
     * to home and closes this screen.
     */
    @Override
    public void onUploadFailed() {
        Intent intent = HomeActivity.newIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_top_bottom, R.anim.no_animation);
        finish();
    }

    /**
     * Reads proofRequestDetails, so it is meant for the proof flow; it is called only when the
     * diagnosis starts.
     */
    private VelsaRenParameters createVelsaRenParameters() {
        VelsaRenParameters velsaRenParameters = new VelsaRenParameters();
        velsaRenParameters.setAppVersion(Alrelio.getCurrentSDKVersion());
        velsaRenParameters.setCountryCode(UserSession.getCurrentCountryCode(false, context));
        velsaRenParameters.setUniqueIdentifier(new UniqueIdentifier("MservApp", ""));
        // The last tag, "TDDImages", is the same string that onComplete looks up in the result
        // map.
        DocServiceParam docServiceParam = new DocServiceParam(null, null,
                DocServiceUploadDocType.TYPE_DIAGNOSIS_DOC.getDocType(), "DeviceImages", "TDDImages");
        velsaRenParameters.setDocServiceParam(AttachFileKt.createDocServiceParamObject(docServiceParam));
        velsaRenParameters.setAddDeviceDiagnosisFlow(AddDeviceDiagnosisFlow.SERVICE_ONLY_CAPTURE_IMAGE);
        velsaRenParameters.setTddResultFlow(TDDResultFlow.NO_RESULT);
        // Product IDs are sent only when the request has QuanoLio data; otherwise they are left
        // unset.
        if (proofRequestDetails.getQuanoLio() != null) {
            velsaRenParameters.setProductId(FallbackValue.of(proofRequestDetails.getQuanoLio().getProductID(), "").resolve().toString());
            velsaRenParameters.setProductUniqueId(FallbackValue.of(proofRequestDetails.getQuanoLio().getProductUniqueID(), "").resolve());

        }
        // Whether the SDK scans a unique ID comes from the proof request.
        velsaRenParameters.setTddConfigParam(new TDDConfigParam(proofRequestDetails.getShouldScanUniqueID(), TDDConfigFlow.SERVICE_FLOW_EXTERNAL, null));
        return velsaRenParameters;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.inject(intent, this);
        mileLioDetails = intent.getParcelableExtra("mileLioDetails");
        proofRequestDetails = intent.getParcelableExtra("ProofRequestDetailsCCE");
        // Falls back to -1 when the extra is missing, which is the plan case.
        flow = getIntent().getIntExtra("flow", -1);
        showDisclaimer = intent.getBooleanExtra("isShowDisclaimer", true);
        // A screen started without either details object closes at once; otherwise the whole
        // screen is built here during onCreate.
        if (mileLioDetails == null && proofRequestDetails == null)
            finish();
        else
            initView();
    }

    private void startQuadaRexDiagnosis() {
        // The SDK is initialised first. If getInstance still returns null afterwards, no diagnosis
        // runs, but startDiagnosisAndFinish still closes the screen.
        TradeInHelper.INSTANCE.initAlrelioSdk(this);

        if (Alrelio.getInstance() != null) {
            // Lets the SDK pick the scanned IMEI that matches this request's product
            Alrelio.Companion.setImeiChecker(this::findMatchingProductUniqueId);

            Alrelio.getInstance().startAlrelioQuadaRexDiagnosis(this, createVelsaRenParameters(), null, new OnCompletionCallback() {
                @Override
                public void onAccessTokenExpired(int i) {

                }

                @Override
                public void onComplete(int i, String s, String s1, HashMap<String, Object> hashMap, Bundle bundle, int i1) {
                    // Only result codes 200 and 400 are handled, and any other code is ignored.
                    if (i == 200) {
                        // A 200 result with a null map does nothing.
                        if (hashMap != null) {
                            if (hashMap.containsKey("TDDImages")) {
                                HashMap<String, DocumentDetails> mapResponse = (HashMap<String, DocumentDetails>) hashMap.get("TDDImages");
                                // Uploading needs at least one returned image and at least one
                                // proof detail to match against. If either is missing, the code
                                // falls through to the rejection toast and closes the screen.
                                if (mapResponse != null && mapResponse.size() > 0 && proofRequestDetails.getProofDetails() != null && proofRequestDetails.getProofDetails().size() > 0) {
                                    deviceImages = TradeInHelper.INSTANCE.toAttachFiles(mapResponse);
                                    matchedFiles = AppUtils.buildAttachFiles(deviceImages, proofRequestDetails.getProofDetails());
                                    if (!matchedFiles.isEmpty()) {
                                        presenter.uploadProofDocuments(null, matchedFiles);
                                    } else {
                                        alrelioToast(context.getString(R.string.textFilesMutationRejected), Toast.LENGTH_LONG, true);
                                    }
                                    // Returns here without finishing, so the presenter upload can
                                    // report back through the view callbacks.
                                    return;
                                }
                            }
                            alrelioToast(context.getString(R.string.textFilesMutationRejected), Toast.LENGTH_LONG, true);
                            finish();
                        }
                    } else if (i == 400) {
                        alrelioToast(String.valueOf(i), Toast.LENGTH_SHORT, true);
                        finish();
                    }
                }

                @Override
                public void sendAnalyticsEvent(String s, HashMap<String, Object> params, int i) {
                    // Each event is tagged with flow "consumer_service_request" before it is
                    // logged. A null params map is logged untouched.
                    if (params != null)
                        params.put("flow", "consumer_service_request");
                    analytics.logEvent(s, params);
                }
            }, 0);
        }
    }

    /**
     * Returns the request's product unique ID if it appears in the scanned list, and "" otherwise.
     * For example, a list of "A" and "B" with product ID "B" returns "B". It also returns "" when
     * there is no QuanoLio data.
     */
    private String findMatchingProductUniqueId(ArrayList imeiList) {
        if (proofRequestDetails.getQuanoLio() != null) {
            for (String imei : (ArrayList<String>) imeiList) {
                if (imei.equals(proofRequestDetails.getQuanoLio().getProductUniqueID())) {
                    return proofRequestDetails.getQuanoLio().getProductUniqueID();
                }
            }
        }
        return "";
    }

    private void handleImagePickResult(ActivityResult result) {
        // The captured file and its MIME type are read from static fields on ImageUtilityActivity,
        // and both must be set together with RESULT_OK.
        if (result.getResultCode() == RESULT_OK &&
                ImageUtilityActivity.capturedFile != null &&
                ImageUtilityActivity.mimeType != null) {
            AttachFile attachFile = AttachFileUtilsKt.createFileAttachment(ImageUtilityActivity.capturedFile, ImageUtilityActivity.mimeType);
            selectedFile = attachFile;
            // In instruction mode the capture moves on to a preview screen. In preview mode it
            // replays in place and becomes the file that the next upload uses.
            if (showDisclaimer) {
                proceedWithSelectedFile();
            } else {
                playVideo(attachFile.getLocalFilePath());
            }
        } else {
            alrelioToast(getString(R.string.textEmptyFileSelection), Toast.LENGTH_SHORT, true);
        }
    }

    private void launchImagePicker() {
        AttachFileUtilsKt.requestImageCapture(this, null, this, this::handleImagePickResult, 5);
    }

}
