package com.alrelio.threesixty.tradein.diagnosis.initiateTDD;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.DocType;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.tradein.diagnosis.DiagnosisStatusActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.tradein.diagnosis.TradeInDiagnosisPresenter;
import app.tradein.diagnosis.TradeInDiagnosisView;
import app.tradein4.TradeInDocumentPresenter;
import app.util.ApiRequest;
import app.util.IntentExtras;
import app.util.UserSession;
import base.BaseView2;
import tradein.helpers.TradeInHelper;

/**
 * Two-device video diagnosis of a trade-in: the SDK records the old device, then the backend is
 * asked to diagnose the video and the status screen follows.
 */
public class InitiateTDDActivity extends BaseActivity2 implements TradeInDiagnosisView {

    private TradeInDeviceDetails tradeInDeviceDetails;
    private int flow;
    private TradeInDiagnosisPresenter presenter;
    private AttachFile videoFile;
    private ProgressDialogFragment progressDialog;

    public static Intent createIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, int flow) {
        Intent intent = new Intent(context, InitiateTDDActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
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
        return systemBarInfoBuilder.setDisableBaseToolbar(true).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateBinding(R.layout.activity_initiate_tdd_activity);
        tradeInDeviceDetails = getIntent().getParcelableExtra("tradeInDeviceDetails");
        flow = getIntent().getIntExtra("flow", -1);
        if (tradeInDeviceDetails == null) {
            finish();
            return;
        }
        presenter = new TradeInDiagnosisPresenter(alrelioRepository, schedulerProvider, this, context);
        startDiagnosis();
    }

    private void startDiagnosis() {
        TradeInHelper.INSTANCE.initAlrelioSdk(this);
        // Without the SDK there is nothing to record with: the screen closes.
        if (Alrelio.getInstance() == null) {
            finish();
            return;
        }
        Alrelio.getInstance().startAlrelioQuadaRexDiagnosis(this, buildParameters(), null, new OnCompletionCallback() {
            @Override
            public void onComplete(int resultCode, String title, String message, HashMap<String, Object> hashMap,
                                   Bundle data, int fragmentType) {
                onVideoCaptured(resultCode, hashMap);
            }

            @Override
            public void onAccessTokenExpired(int code) {
                finish();
            }

            @Override
            public void sendAnalyticsEvent(String eventName, HashMap<String, Object> hashMap, int code) {
                if (hashMap != null) hashMap.put("flow", "trade_in");
                analytics.logEvent(eventName, hashMap);
            }
        }, 0);
    }

    private VelsaRenParameters buildParameters() {
        VelsaRenParameters parameters = new VelsaRenParameters();
        parameters.setAppVersion(Alrelio.getCurrentSDKVersion());
        parameters.setCountryCode(UserSession.getCurrentCountryCode(false, context));
        parameters.setUniqueIdentifier(new UniqueIdentifier("MservApp", ""));
        parameters.setTddCaptureMode("TDDVideo");
        parameters.setDocServiceParam(AttachFileKt.createDocServiceParamObject(new DocServiceParam(
                String.valueOf(TradeInHelper.INSTANCE.getTradeInRequestId(tradeInDeviceDetails, null)), "TradeInRequestID",
                DocServiceUploadDocType.TYPE_DIAGNOSIS_DOC.getDocType(), getString(R.string.diagnosis_video), "TDDVideos")));
        if (tradeInDeviceDetails.getTradeInRequest() != null && tradeInDeviceDetails.getTradeInRequest().getProductUniqueId() != null) {
            parameters.setProductUniqueId(tradeInDeviceDetails.getTradeInRequest().getProductUniqueId());
        }
        return parameters;
    }

    private void onVideoCaptured(int resultCode, HashMap<String, Object> hashMap) {
        if (resultCode == 405) {
            finish();
            return;
        }
        Object video = hashMap != null ? hashMap.get("TDDVideos") : null;
        if (resultCode != 200 || !(video instanceof DocumentDetails)) {
            alrelioToast(getString(R.string.error_invalid_data), Toast.LENGTH_LONG, true);
            finish();
            return;
        }
        // Filed as the SDK's captures are (TradeInHelper.toAttachFiles: its document id, path, name and URL), as a video.
        HashMap<String, DocumentDetails> captured = new HashMap<>();
        captured.put("VideoDiagnosis", (DocumentDetails) video);
        videoFile = TradeInHelper.toAttachFiles(captured).get(0);
        videoFile.setType(DocType.TYPE_VIDEO.getType());
        showProgress();
        // The video is filed with the trade-in in place of an earlier one, and its diagnosis asked for under the id it is filed as.
        HashMap<String, Object> params = new HashMap<>();
        params.put("TradeInRequestID", TradeInHelper.INSTANCE.getTradeInRequestId(tradeInDeviceDetails, null));
        params.put("documents", new ArrayList<>(List.of(videoFile)));
        params.put("isVideoDiagnosis", true);
        new TradeInDocumentPresenter(null).uploadDocuments(params, this, null, () ->
                new TradeInDocumentPresenter(null, true).loadDocuments(params, this, new ApiRequest.ApiCallbackAdapter() {
                    @Override
                    public void onSuccess(String tag, AlrelioResponse<?> response, HashMap<String, Object> map) {
                        for (AttachFile file : (List<AttachFile>) response.getData()) {
                            if ("VideoDiagnosis".equals(file.getTag())) videoFile.setUserDocumentID(file.getUserDocumentID());
                        }
                        startVideoDiagnosis();
                    }

                    @Override
                    public void onSuccessWithNullData(String tag, AlrelioResponse<?> response, HashMap<String, Object> map) {
                        showMessage(getString(R.string.error_invalid_data), false);
                    }
                }));
    }

    private void startVideoDiagnosis() {
        // The device token is the SDK's, stored when its video screens started.
        String deviceToken = new AlrelioPref(context).getString("deviceToken", "");
        long userDocumentId = videoFile.getUserDocumentID() != null ? videoFile.getUserDocumentID() : 0L;
        presenter.startVideoDiagnosis(tradeInDeviceDetails, videoFile, deviceToken != null ? deviceToken : "", userDocumentId);
    }

    @Override
    public void onDiagnosisInitiated(long userDocumentId) {
        hideProgress();
        ArrayList<AttachFile> videos = new ArrayList<>();
        videos.add(videoFile);
        startActivity(DiagnosisStatusActivity.createTradeInIntent(this, tradeInDeviceDetails, "", 0, flow,
                videos, true, userDocumentId, ""));
        finish();
    }

    @Override
    public BottomSheetDialog getBottomSheet() {
        return bottomSheetDialog;
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {
        alrelioToast(message, Toast.LENGTH_LONG, !isSuccess);
        if (!isSuccess) finish();
    }

    @Override
    public void showProgress() {
        if (progressDialog != null) return;
        progressDialog = ProgressDialogFragment.Companion.newInstance(getString(R.string.please_wait));
        progressDialog.show(getSupportFragmentManager(), "ProgressDialog");
    }

    @Override
    public void hideProgress() {
        if (progressDialog == null) return;
        progressDialog.dismissAllowingStateLoss();
        progressDialog = null;
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_LONG, isError);
    }
}
