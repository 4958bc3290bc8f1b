/*
 * Shows a screen where a trade-in or garmevo device's pictures are captured, uploaded or viewed,
 * then sends the uploaded documents and moves to the next trade-in step. A caller builds the
 * launch intent with one of the static factories, and onCreate reads those extras; unless both
 * device details are missing, initView then picks one of two paths. When the trade-in details
 * enable the capture SDK and the screen is editable, the SDK takes the pictures and its result is
 * submitted directly. Otherwise a two-column grid of document slots lets the user attach images
 * and shows the submit control once all of them are uploaded. Submission and the follow-up screen
 * both depend on the flow number, and only flows 8, 13 and 15 are handled.
 */
package com.alrelio.threesixty.tradein.uploadDeviceImages;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.util.AppUtils;
import app.util.AttachFileUtilsKt;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;
import app.binding.ItemDevicePictureBinding;
import app.binding.RecyclerListBinding;
import decoration.SpacingItemDecoration;
import app.tradein4.TradeInDocumentPresenter;
import gallery.AttachFileAdapter;
import tradein.helpers.TradeInHelper;
import base.BaseView2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.AttachFileKt;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity;
import com.alrelio.threesixty.tradein.uploadConsent.UploadConsentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import java.util.List;

import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

/**
 * Returns itself as the presenter and receives the grid adapter's add, remove and upload
 * callbacks.
 */
public class UploadDeviceImagesActivity extends BaseActivity2 implements BaseView2, AttachFileAdapter.Listener {

    private static final String TRADEIN_DEVICE_DETAILS = "tradeInDeviceDetails";
    private static final String GARMEVO_DEVICE_DETAILS = "garmevoDeviceDetails";
    private static final String ATTACHED_DOCUMENT_LIST = "attachedDocumentList";
    private static final String IS_READ_ONLY = "isReadOnly";
    private static final String GARMEVO_REQUEST = "garmevoRequest";
    private static final String IS_AMOUNT_DIFFERENT = "isAmountDifferent";
    private static final String FLOW = "flow";

    private RecyclerListBinding binding;
    /**
     * Images passed in the launch intent, used once to fill the matching grid slots; an empty list
     * when the extra is missing.
     */
    private ArrayList<AttachFile> attachedDocuments;
    /**
     * Starts true but is overwritten in readIntentExtras, where a missing extra gives false, so an
     * intent without it opens an editable screen.
     */
    private boolean isReadOnly = true;
    private GarmevoDeviceDetails garmevoDeviceDetails;
    private GarmevoRequest garmevoRequest;
    /**
     * Filled only from the capture SDK's result, and sent instead of the grid's files when the SDK
     * is enabled.
     */
    private List<AttachFile> attachFiles;
    private boolean isAmountDifferent = false;
    /**
     * Selects submission and navigation; it is -1 when the intent carries no flow, which matches
     * none of the handled flows.
     */
    private int flow;
    /**
     * Forwarded to the consent screen in proceedToNextScreen.
     */
    private boolean isFlow15 = false;
    private TradeInDeviceDetails tradeInDeviceDetails;
    private AttachFileAdapter<ItemDevicePictureBinding> imageAdapter;


    public static Intent createTradeInReadOnlyIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, List<AttachFile> attachFiles, boolean isReadOnly, int flow) {
        Intent intent = new Intent(context, UploadDeviceImagesActivity.class);
        intent.putExtra(TRADEIN_DEVICE_DETAILS, tradeInDeviceDetails);
        // The list must really be an ArrayList, because it is cast before being stored in the
        // intent.
        intent.putParcelableArrayListExtra(ATTACHED_DOCUMENT_LIST, (ArrayList<AttachFile>) attachFiles);
        intent.putExtra(IS_READ_ONLY, isReadOnly);
        intent.putExtra(FLOW, flow);
        return IntentExtras.prepare(intent);
    }

    public static Intent createGarmevoReadOnlyIntent(Context context, GarmevoDeviceDetails garmevoDeviceDetails, List<AttachFile> attachFiles, boolean isReadOnly, int flow) {
        Intent intent = new Intent(context, UploadDeviceImagesActivity.class);
        intent.putExtra(GARMEVO_DEVICE_DETAILS, garmevoDeviceDetails);
        intent.putParcelableArrayListExtra(ATTACHED_DOCUMENT_LIST, (ArrayList<AttachFile>) attachFiles);
        intent.putExtra(IS_READ_ONLY, isReadOnly);
        intent.putExtra(FLOW, flow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Carries no image list or read-only flag, so the screen opens editable with an empty grid;
     * isAmountDifferent is later reported in analytics and passed to the review screen for flow
     * 13.
     */
    public static Intent createGarmevoAmountIntent(Context context, GarmevoDeviceDetails garmevoDeviceDetails, GarmevoRequest garmevoRequest, boolean isAmountDifferent, int flow) {
        Intent intent = new Intent(context, UploadDeviceImagesActivity.class);
        intent.putExtra(GARMEVO_DEVICE_DETAILS, garmevoDeviceDetails);
        intent.putExtra(GARMEVO_REQUEST, garmevoRequest);
        intent.putExtra(FLOW, flow);
        intent.putExtra(IS_AMOUNT_DIFFERENT, isAmountDifferent);
        return IntentExtras.prepare(intent);
    }

    public static Intent createTradeInIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, int flow) {
        Intent intent = new Intent(context, UploadDeviceImagesActivity.class);
        intent.putExtra(TRADEIN_DEVICE_DETAILS, tradeInDeviceDetails);
        intent.putExtra(FLOW, flow);
        return IntentExtras.prepare(intent);
    }

    public static Intent createGarmevoIntent(Context context, GarmevoDeviceDetails garmevoDeviceDetails, GarmevoRequest garmevoRequest, int flow) {
        Intent intent = new Intent(context, UploadDeviceImagesActivity.class);
        intent.putExtra(GARMEVO_DEVICE_DETAILS, garmevoDeviceDetails);
        intent.putExtra(GARMEVO_REQUEST, garmevoRequest);
        intent.putExtra(FLOW, flow);
        return IntentExtras.prepare(intent);
    }

    @Override
    protected void injectComponent(ActivityComponent comp) {
        comp.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {

        return systemBarInfoBuilder
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setNavigationIcon(2131231181)
                .setShowFaq(true)
                .build();
    }

    @Override
    public void onBackPressed() {
        // The super call runs first; an editable screen then also opens home with the back stack
        // cleared, while a read-only screen only plays its exit transition.
        super.onBackPressed();
        if (!isReadOnly) {
            navigateToHome();
        } else {
            overridePendingTransition(2130772034, 2130771999);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (RecyclerListBinding) bindContentView(2131558546);
        // Needs the binding in place, because it ends in initView, which fills the views.
        readIntentExtras();
    }


    @Override
    protected void onResume() {
        super.onResume();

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

    /**
     * Called once from readIntentExtras after the fields are filled, and decides between the
     * capture SDK and the image grid.
     */
    public void initView() {
        // isFlow15 is read later when the consent screen opens, after the grid or the capture SDK.
        if (flow == 15) {
            isFlow15 = true;
        }
        // The capture SDK replaces the grid entirely, so on this path no toolbar title, grid or
        // submit click is set up.
        if (!isReadOnly && isImageCapturingEnabled()) {
            startDeviceImageCapture();
        } else {
            // Flows 8 and 15 take their subtitle from tradeInDeviceDetails. Every other flow uses
            // the garmevo request, preferring the one passed in the intent over the one inside
            // garmevoDeviceDetails.
            if (flow == 8 || flow == 15) {

                systemBarInfoBuilder.setToolbarTitle(getString(!isReadOnly ? 2131953954 : 2131952058))
                        .setToolbarSubTitle(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails)));

            } else {
                SystemBarInfo.Builder builder = systemBarInfoBuilder.setToolbarTitle(getString(!isReadOnly ? 2131953325 : 2131952058))
                        .setToolbarSubTitle(TradeInHelper.INSTANCE.formatGarmevoReferenceTitle(this, TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest == null ? garmevoDeviceDetails.getGarmevoRequest() : garmevoRequest)));
            }

            // Applies the title and subtitle that were just set on the shared builder.
            refreshSystemBars();

            if (isReadOnly) {
                binding.emptyText.setVisibility(View.GONE);
            } else {

                binding.emptyText.setText(getString(2131954028));
            }
            // Passes the intent's list, so previously attached images reappear in their slots.
            setupImageGrid(attachedDocuments);
            bindSubmitClick();
        }


    }

    /**
     * Sets up the image grid using AttachFileAdapter.
     */
    private void setupImageGrid(List<AttachFile> attachedDocuments) {
        // Both adapter flags are derived from isReadOnly, the second being its inverse; the
        // adapter reports changes back through this activity's Listener methods.
        imageAdapter = new AttachFileAdapter<>(this, 0, this,
                imageLoader, isReadOnly, !isReadOnly);

        DocServiceParam param;

        int id = TradeInHelper.INSTANCE.getTradeInRequestId(tradeInDeviceDetails, garmevoDeviceDetails);
        // Without a positive request id, no upload target is set on the adapter.
        if (id > 0) {
            // Same target that buildVelsaRenParameters gives the capture SDK, so both paths store
            // images under one request id and category.
            param = new DocServiceParam(String.valueOf(id), "TradeInRequestID", DocServiceUploadDocType.TYPE_CP_DOC.getDocType(), "DeviceImages");
            imageAdapter.setDocServiceParam(param);
        }

        imageAdapter.setSourceType(1);

        // Two columns; the spacing decoration sets only each item's bottom gap, through
        // setRectBottom.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        binding.itemList.setLayoutManager(layoutManager);
        binding.itemList.setAdapter(imageAdapter);
        binding.itemList.setHasFixedSize(true);
        binding.itemList.addItemDecoration(new SpacingItemDecoration(context, 2131165243, UploadDeviceImagesActivity::setRectBottom));

        List<AttachFile> files = new ArrayList<>();
        // fromIterable emits synchronously, so forEach visits every document option before
        // returning, and files is complete before setFiles; for three options with one match in
        // the intent list, the result is one reused file and two placeholders, in option order.
        io.reactivex.rxjava3.core.Observable.fromIterable(TradeInHelper.INSTANCE.getDocumentOptions(this, tradeInDeviceDetails))
                .forEach(key -> addImageFile(attachedDocuments, files, key))
                .dispose();

        imageAdapter.setFiles(files, true);

        // Runs after setFiles, so the check sees the new slots.
        updateSubmitButtonVisibility();

    }


    @Override
    public void onFileAdded() {
    }

    @Override
    public void onFileRemoved(AttachFile file) {
        // Rebuild the list from the document keys, keeping files still held by the adapter
        List<AttachFile> files = new ArrayList<>();
        // The keys come from a string-array resource rather than getDocumentOptions, and each key
        // is looked up in the adapter's current files; a key with no match gets a fresh
        // placeholder.
        io.reactivex.rxjava3.core.Observable.fromIterable(Arrays.asList(getResources().getStringArray(2130903044)))
                .forEach(key -> addResourceImage(files, key))
                .dispose();
        imageAdapter.setFiles(files, true);
        updateSubmitButtonVisibility();
    }

    @Override
    public void onFileUploaded(String path, AttachFile file) {
        // Any finished upload may be the last one needed, so the submit control is checked again.
        updateSubmitButtonVisibility();
    }

    @Override
    public Integer getMaxCount() {
        return null;
    }

    /**
     * Called only from initView, for an editable screen with the SDK enabled.
     */
    private void startDeviceImageCapture() {
        TradeInHelper.initAlrelioSdk(this);
        // If the SDK did not initialise or there is no positive request id, nothing starts;
        // because initView skipped the grid, the screen then has neither a grid nor a submit
        // control.
        if (Alrelio.getInstance() == null || TradeInHelper.INSTANCE.getTradeInRequestId(tradeInDeviceDetails, garmevoDeviceDetails) <= 0)
            return;
        VelsaRenParameters velsaRenParameters = buildVelsaRenParameters();
        Alrelio.getInstance().startAlrelioQuadaRexDiagnosis(this, velsaRenParameters, null, new OnCompletionCallback() {
            @Override
            public void onComplete(int statusCode, String statusMsg, String TAG, HashMap<String, Object> result, Bundle bundle, int errorCode) {
                // Only 200 and 405 are acted on; any other status leaves the screen as it is.
                if (statusCode == 200) {
                    if (result != null) {
                        String imei = (String) result.get("IMEI");
                        if (result.containsKey("TDDImages")) {
                            // The captured images are converted and submitted straight away, with
                            // no user tap; nothing is submitted if none came back.
                            HashMap<String, DocumentDetails> images = (HashMap<String, DocumentDetails>) result.get("TDDImages");
                            if (images != null && images.size() > 0) {
                                attachFiles = TradeInHelper.toAttachFiles(images);
                                if (attachFiles.size() > 0) {
                                    submitUploadedDocuments();
                                }
                            }
                        }
                    }
                } else if (statusCode == 405) {
                    // Goes back like the back key, which on this editable screen also navigates
                    // home.
                    onBackPressed();
                }
            }

            @Override
            public void onAccessTokenExpired(int statusCode) {

            }

            @Override
            public void sendAnalyticsEvent(String eventName, HashMap<String, Object> params, int _600ApiResponseCode) {
                // Every SDK event is tagged with the flow key before logging; null params are
                // logged unchanged.
                if (params != null)
                    params.put(FLOW, "trade_in_device_image_capture");
                analyticsManager.logEvent(eventName, params);
            }
        }, 0);
    }

    private boolean isImageCapturingEnabled() {
        // Launches from the garmevo factories carry no trade-in details, so they never use the
        // capture SDK.
        return tradeInDeviceDetails != null && tradeInDeviceDetails.isImageCapturingSDKEnable();
    }

    /**
     * Reached from the submit control or the SDK callback; which ids go with the documents depends
     * on flow, and any other flow sends nothing.
     */
    void submitUploadedDocuments() {
        HashMap<String, Object> params = new HashMap<>();
        // On the grid path, the adapter's files are read at the moment of submission.
        params.put("documents", isImageCapturingEnabled() ? attachFiles : imageAdapter.getFilesWithPath());


        // Flows 8 and 15 require tradeInDeviceDetails to be non-null. For example, flow 15 without
        // a trade-in request fails the ABB branch, which needs flow 8, and the flow 13 branch, so
        // no upload is sent.
        if ((flow == 8 || flow == 15) && tradeInDeviceDetails.getTradeInRequest() != null) {
            // FallbackValue supplies 0 as the fallback for a missing id.
            params.put("TradeInRequestID", FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).get());
            sendUploadRequest(params);

        } else if (flow == 8 && tradeInDeviceDetails.getAbbRequest() != null) {

            // Reached for flow 8 only when there is no trade-in request.
            params.put("ABBRequestID", FallbackValue.of(tradeInDeviceDetails.getAbbRequest().getAbbRequestID(), 0).get());
            sendUploadRequest(params);

        } else if (flow == 13) {
            // For flow 13 without a garmevo request, no upload is sent and the user stays on this
            // screen.
            if (garmevoRequest != null) {
                params.put("TradeInReferenceID", FallbackValue.of(garmevoRequest.getTradeInReferenceID(), 0).get());
                params.put("TradeInRequestID", FallbackValue.of(garmevoRequest.getTradeinRequestID(), 0).get());
                sendUploadRequest(params);
            }

        }
    }

    private void sendUploadRequest(HashMap<String, Object> params) {
        // The presenter gets null and this activity as its view, and proceedToNextScreen is its
        // completion action, so the screen only navigates onward through the presenter.
        new TradeInDocumentPresenter(null).uploadDocuments(params, this, null, this::proceedToNextScreen);
    }

    public void bindSubmitClick() {
        // backButton serves as the submit control; updateSubmitButtonVisibility shows or hides it.
        binding.backButton.setOnClickListener(this::onSubmitClicked);
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        // Restores whatever IntentExtras.prepare stored, before the individual extras are read.
        IntentExtras.restore(intent, this);
        tradeInDeviceDetails = intent.getParcelableExtra(TRADEIN_DEVICE_DETAILS);
        garmevoDeviceDetails = intent.getParcelableExtra(GARMEVO_DEVICE_DETAILS);
        // A missing list becomes an empty ArrayList, so setupImageGrid always has a list to
        // search.
        attachedDocuments = (ArrayList<AttachFile>) FallbackValue.of(intent.getParcelableArrayListExtra(ATTACHED_DOCUMENT_LIST), new ArrayList<>()).get();
        isReadOnly = intent.getBooleanExtra(IS_READ_ONLY, false);
        garmevoRequest = intent.getParcelableExtra(GARMEVO_REQUEST);
        isAmountDifferent = intent.getBooleanExtra(IS_AMOUNT_DIFFERENT, false);
        flow = getIntent().getIntExtra(FLOW, -1);

        // Without either device details nothing can be shown, so the screen shows a toast and
        // backs out before initView; unless the intent marked it read-only, this back press also
        // opens home.
        if (tradeInDeviceDetails == null && garmevoDeviceDetails == null) {
            showToastMessage(getString(2131953840), false);
            onBackPressed();
            return;
        }
        initView();
    }

    private void navigateToHome() {
        Intent intent = HomeActivity.newIntent(context);
        // CLEAR_TOP removes the activities above an existing home instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772000, 2130772034);
        finish();
    }

    private VelsaRenParameters buildVelsaRenParameters() {
        VelsaRenParameters velsaRenParameters = new VelsaRenParameters();
        velsaRenParameters.setAppVersion(Alrelio.getCurrentSDKVersion());
        velsaRenParameters.setCountryCode(UserSession.getCountryCode(false, context));
        velsaRenParameters.setUniqueIdentifier(new UniqueIdentifier("MservApp", ""));
        // Only image capture is requested from the SDK, with no result screen.
        velsaRenParameters.setOnlyCaptureImages(true);
        velsaRenParameters.setDocServiceParam(AttachFileKt.createDocServiceParamObject(new DocServiceParam(String.valueOf(TradeInHelper.INSTANCE.getTradeInRequestId(tradeInDeviceDetails, garmevoDeviceDetails)), "TradeInRequestID", DocServiceUploadDocType.TYPE_CP_DOC.getDocType(), "DeviceImages")));
        velsaRenParameters.setAddDeviceDiagnosisFlow(AddDeviceDiagnosisFlow.DIAGNOSTICS);
        velsaRenParameters.setTddResultFlow(TDDResultFlow.NO_RESULT);
        return velsaRenParameters;
    }

    /**
     * Updates the submit button visibility based on the current documents.
     */
    private void updateSubmitButtonVisibility() {
        // Visible only when the helper reports all images uploaded and the screen is editable, so
        // a read-only screen always hides it.
        binding.backButton.setVisibility(
                TradeInHelper.INSTANCE.areAllImagesUploaded(UploadDeviceImagesActivity.this, imageAdapter, tradeInDeviceDetails) && !isReadOnly ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Only the bottom edge is set from the spacing.
     */
    private static void setRectBottom(Rect rect, int spacing) {
        rect.bottom = spacing;
    }

    private void onSubmitClicked(View view) {
        submitUploadedDocuments();
    }

    /**
     * Reuses an intent image whose tag equals the key, otherwise builds an empty placeholder for
     * that key.
     */
    private void addImageFile(List<AttachFile> attachedDocuments, List<AttachFile> files, String key) throws Throwable {

        AttachFile file = AppUtils.findAttachFileByTag(attachedDocuments, key);
        if (file == null) {
            file = AttachFileUtilsKt.buildAttachFile(0, 12, "image", key, "", "", "", -1, "", 0);
        }

        // An editable slot keeps its key as tag, so later lookups by tag such as addResourceImage
        // can find it; read-only slots get an empty tag.
        file.setTag(isReadOnly ? "" : key);

        files.add(file);
    }

    private void addResourceImage(List<AttachFile> files, String key) throws Throwable {

        // Searches the adapter's current files, unlike addImageFile, and leaves the tag as found.
        AttachFile file = AppUtils.findAttachFileByTag(imageAdapter.getFiles(), key);
        if (file == null) {
            file = AttachFileUtilsKt.buildAttachFile(0, 12, "image", key, "", "", "", -1, "", 0);
        }

        files.add(file);
    }

    /**
     * Runs as the presenter's completion action after sendUploadRequest.
     */
    private void proceedToNextScreen() {

        boolean isProofRequired = false;

        if ((flow == 8 || flow == 15)
                && tradeInDeviceDetails.getTradeInRequest() != null) {
            // A flag on the trade-in request takes precedence; the ABB request is checked only for
            // flow 8 when there is no trade-in request.
            isProofRequired = FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getProofRequired(), false).get();

        } else if (flow == 8 && tradeInDeviceDetails.getAbbRequest() != null) {
            isProofRequired = FallbackValue.of(tradeInDeviceDetails.getAbbRequest().isProofRequired(), false).get();
        }


        if (flow == 8 || flow == 15) {
            TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager, "trade_in_device_images_clicked", tradeInDeviceDetails, appPreferences.getUserId(), "device_images_clicked", true);
            // Consent opens when either proof is required: customer ID proof alone gives type 11,
            // and isProofRequired true gives type 12. Otherwise the instructions screen follows.
            if (isProofRequired || TradeInHelper.INSTANCE.isCustomerIdProofRequired2()) {

                startActivity(UploadConsentActivity.createIntent(context, tradeInDeviceDetails, isProofRequired ? 12 : 11, isFlow15));
                overridePendingTransition(2130772000, 2130772034);
            } else {
                startActivity(InstructionsActivity.createIntent(context, tradeInDeviceDetails, flow));
                overridePendingTransition(2130772000, 2130772034);
            }
        }

        // Flow 13 goes to the review screen with the garmevo request and the amount flag.
        if (flow == 13) {
            TradeInHelper.trackLiquidatorEvent(analyticsManager, "garmevo_completed_uploading_device_image", appPreferences.getUserId(), UserSession.isLiquidator(), "is_amount_different", isAmountDifferent);
            startActivity(ReviewTradeInDetailsActivity.createGarmevoIntent(context, garmevoRequest, flow, isAmountDifferent));
            overridePendingTransition(2130772000, 2130772034);
        }
    }
}
