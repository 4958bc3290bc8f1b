/*
 * Runs an image-capture diagnosis through the Alrelio SDK for a trade-in device and hands the
 * captured images to a review screen. onCreate reads the device details and flow from the intent;
 * only flow 8 with instruction data continues to initView, and anything else backs out. initView
 * starts the SDK diagnosis with parameters built here. Their step config is loaded from a raw JSON
 * resource and filled, step by step, from the device's video instructions at the same position.
 * initView then fills the toolbar. The SDK's completion callback picks the next screen from its
 * status code and the returned TDDImages map.
 */
package com.alrelio.threesixty.tradein.appleDiagnosis.appleCaptureVideo;

import app.binding.CameraScreenBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import io.reactivex.rxjava3.core.Observable;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;
import tradein.helpers.TradeInHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleReview.AppleImageReviewActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.models.VideoInstructions;

import java.util.ArrayList;
import java.util.HashMap;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.base.sdk.util.JsonUtilsKt;
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow;
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig;
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexSteps;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

public class AppleDeviceCaptureActivity extends BaseActivity2 {

    /**
     * Flow code from the intent, -1 when absent; passed on unchanged to the review screen.
     */
    private int flow;
    private CameraScreenBinding binding;
    private TradeInDeviceDetails deviceDetails;
    private List<VideoInstructions> instructions;
    private List<AttachFile> attachFiles;


    public static Intent createIntent(Context context, TradeInDeviceDetails deviceDetails, int flow) {
        Intent intent = new Intent(context, AppleDeviceCaptureActivity.class);
        intent.putExtra("tradeInDeviceDetails", deviceDetails);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }


    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected BaseView2 getMvpView() {
        return null;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarColorRes(2131099738).setNavigationBarColorRes
                (2131099689).setDisableBaseToolbar(true).build();
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CameraScreenBinding) bindContentView(2131558438);
        readIntentExtras();
    }

    private void bindInstructions() {
        // Relies on initView's check that instructions is non-empty; the last instruction's
        // description becomes the status text.
        VideoInstructions lastElement = instructions.get(instructions.size() - 1);
        binding.statusText.setText(lastElement.getDescription());
        binding.toolbar.titleText.setText(getString(2131953928));
        binding.toolbar.countText.setText(String.valueOf(instructions.size()));

        // Both numbers are the instruction count, so 4 instructions read as the label followed by
        // 4/4.
        String string = String.format(Locale.getDefault(), "%s %d/%d",
                getString(2131953860), instructions.size(), instructions.size());
        binding.toolbar.progressText.setText(string);


    }

    private QuadaRexConfig loadQuadaRexConfig() {
        // Parses a raw JSON resource into a QuadaRexConfig, using a Gson TypeToken for the target
        // type.
        return (QuadaRexConfig) JsonUtilsKt.getJsonFromRawResource(screenContext.getApplicationContext(), 2131886080
                , new TypeToken<QuadaRexConfig>() {
                }.getType());
    }

    private QuadaRexConfig buildTddConfig() {
        QuadaRexConfig quadaRexConfig = loadQuadaRexConfig();
        // With no configured steps there is no TDD config, and buildCrackParameters then passes
        // null for it.
        if (quadaRexConfig.getQuadaRexSteps() == null) return null;
        // Only the filled step list is carried into the new config; the loaded config's other
        // fields are not copied.
        QuadaRexConfig tdd = new QuadaRexConfig();
        // The index needs a mutable holder because the lambda cannot reassign a local.
        // fromIterable emits synchronously, so the list is complete before setQuadaRexSteps runs.
        AtomicInteger i = new AtomicInteger();
        ArrayList<QuadaRexSteps> quadaRexSteps = new ArrayList<>();
        // Fills each configured step from the instruction at the same position
        Observable
                .fromIterable(quadaRexConfig.getQuadaRexSteps())
                .forEach((QuadaRexSteps step) -> addStepFromInstruction(i, quadaRexSteps, step));

        tdd.setQuadaRexSteps(quadaRexSteps);


        return tdd;
    }


    private VelsaRenParameters buildCrackParameters() {

        VelsaRenParameters velsaRenParameters = new VelsaRenParameters();
        velsaRenParameters.setAppVersion(Alrelio.getCurrentSDKVersion());
        velsaRenParameters.setCountryCode(UserSession.getCurrentCountryCode(false,
                screenContext));
        velsaRenParameters.setUniqueIdentifier(
                new UniqueIdentifier("MservApp", ""));
        // The SDK is asked only to capture images, with no result flow requested below.
        velsaRenParameters.setOnlyCaptureImages(true);
        velsaRenParameters.setTddConfig(buildTddConfig());

        // The document-service parameters key the uploads to the trade-in request ID taken from
        // the device details.
        DocServiceParam docServiceParam = new DocServiceParam(String.valueOf(TradeInHelper
                .INSTANCE.getTradeInRequestId(deviceDetails, null)
        ), "TradeInRequestID",
                DocServiceUploadDocType.TYPE_CP_DOC.getDocType()
                , "DeviceImages", "AppleDiagnostics");

        velsaRenParameters.setDocServiceParam(AttachFileKt.createDocServiceParamObject(docServiceParam));
        velsaRenParameters.setAddDeviceDiagnosisFlow(AddDeviceDiagnosisFlow.DIAGNOSTICS);
        velsaRenParameters.setTddResultFlow(TDDResultFlow.NO_RESULT);

        return velsaRenParameters;

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.verify(intent, this);
        this.deviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        flow = getIntent().getIntExtra("flow", -1);

        // Every other case backs out from inside onCreate, through the overridden onBackPressed
        // with its transition.
        if (this.flow == 8 && this.deviceDetails != null && this.deviceDetails.getInstructions() != null) {
            instructions = this.deviceDetails.getInstructions().getVideoInstructionsList();
            initView();
        } else onBackPressed();

    }

    private void startDiagnosis() {

        // The SDK is initialised before getInstance is read; if the instance is still null, no
        // diagnosis starts and the screen stays open.
        TradeInHelper.INSTANCE.initAlrelioSdk(this);


        if (Alrelio.getInstance() != null) {

            Alrelio.Companion.setBitmapCompressor(bitmap -> {
                // Captured bitmaps are scaled with AppUtils.scaleBitmap; the original bitmap is
                // used if scaling yields null.
                return FallbackValue.of(AppUtils.scaleBitmap(bitmap, 290), bitmap).resolve();
            });
            Alrelio.getInstance().startAlrelioQuadaRexDiagnosis(this, buildCrackParameters(), null, new OnCompletionCallback() {
                @Override
                public void onAccessTokenExpired(int i) {

                }

                @Override
                public void onComplete(int statusCode, String s, String s1, HashMap<String, Object> hashMap, Bundle bundle, int i1) {
                    // Status 200 with a non-empty image map leads to review, while 200 without
                    // images leaves the screen as it is. 405 backs out, and any other status shows
                    // the generic error and finishes.
                    if (statusCode == 200) {
                        if (hashMap != null) {

                            // Unchecked cast: the result map is expected to hold DocumentDetails
                            // keyed by String under TDDImages.
                            HashMap<String, DocumentDetails> imagesMap = (HashMap<String, DocumentDetails>) hashMap.get("TDDImages");

                            if (imagesMap != null && !imagesMap.isEmpty()) {

                                attachFiles = TradeInHelper.toAttachFiles(imagesMap);

                                if (!attachFiles.isEmpty()) {
                                    startActivity(AppleImageReviewActivity.createIntent(AppleDeviceCaptureActivity.this,
                                            deviceDetails, flow, attachFiles));
                                    overridePendingTransition(2130771997, 2130772034);
                                    // Finishing here keeps the capture screen off the back stack
                                    // once review opens.
                                    finish();
                                }

                            }
                        }
                    } else if (statusCode == 405) {
                        onBackPressed();
                    } else {
                        alrelioToast(getString(2131953840), Toast.LENGTH_LONG, true);
                        finish();
                    }
                }

                @Override
                public void sendAnalyticsEvent(String s, HashMap<String, Object> hashMap, int i) {
                    // Events are tagged with the flow name only when the SDK supplies a map, but
                    // every event is logged either way.
                    if (hashMap != null)
                        hashMap.put("flow", "apple_diagnostics");
                    analytics.logEvent(s, hashMap);
                }
            }, 0);
        }
    }

    public void initView() {
        // An empty list would make bindInstructions read index -1, so neither the diagnosis nor
        // the toolbar runs without instructions.
        if (this.instructions == null || this.instructions.isEmpty())
            return;

        startDiagnosis();
        bindInstructions();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    private void addStepFromInstruction(AtomicInteger i, ArrayList<QuadaRexSteps> quadaRexSteps, QuadaRexSteps tdd) throws Exception {
        // The step at position n takes its description, tag and sequence (0 when null) from
        // instruction n. The instruction list must therefore have at least as many entries as the
        // config has steps.
        tdd.setInstruction(instructions.get(i.get()).getDescription());
        tdd.setName(instructions.get(i.get()).getTag());
        tdd.setTitleId(FallbackValue.of(instructions.get(i.get()).getSequence(), 0).resolve());
        quadaRexSteps.add(tdd);
        i.getAndIncrement();
    }
}
