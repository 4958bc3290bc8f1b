/*
 * Lets the user attach document images in a two-column grid and submit them for a trade-in, ABB or
 * garmevo request. onCreate inflates the binding and reads the intent extras. If neither trade-in
 * details nor a garmevo request arrived, the screen closes; otherwise initView sets the titles,
 * builds the attach adapter and wires the action button. Adapter callbacks for uploads and
 * removals refresh the list and re-check whether the button is enabled. Submitting tags each file
 * by flow, adds the request id that fits the available request, uploads through a
 * TradeInDocumentPresenter, and then opens the next screen based on flow and request type.
 */
package com.alrelio.threesixty.tradein.uploadConsent;

import app.util.IntentExtras;
import app.util.FallbackValue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.AttachFile;
import com.alrelio.threesixty.data.models.DocServiceParam;
import com.alrelio.threesixty.data.models.DocServiceUploadDocType;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ItemDevicePictureBinding;
import app.binding.ActivityUploadConsumerIdProofBinding;

import app.di3.BaseActivity2;

import app.di6.ActivityComponent;

import app.tradein4.TradeInDocumentPresenter;

import tradein.helpers.TradeInHelper;

import gallery.AttachFileAdapter;

import base.BaseView2;
/**
 * Uploads one document per flow: flow 11 collects an id proof, flow 12 a device invoice, and a
 * garmevo request changes titles, request ids and the next screen.
 */
public class UploadConsentActivity extends BaseActivity2 implements BaseView2, AttachFileAdapter.Listener, View.OnClickListener {

    /**
     * Created in setupRecyclerView, so submitDocuments, updateSubmitButton and the file callbacks
     * all assume initView has already run.
     */
    private AttachFileAdapter<ItemDevicePictureBinding> attachAdapter;
    private TradeInDeviceDetails tradeInDeviceDetails;
    /**
     * Defaults to 11 when the extra is missing; any value other than 11 or 12 uploads files
     * without a document id or tag.
     */
    private int flow;
    private ActivityUploadConsumerIdProofBinding binding;
    private GarmevoDeviceDetails garmevoDeviceDetails;
    private GarmevoRequest garmevoRequest;

    /**
     * Chooses whether navigateNext passes 15 or 8 to InstructionsActivity.
     */
    private boolean isAbb;

    /**
     * Puts only the details, the flow and the ABB flag, with no garmevo extras, before wrapping
     * the intent through IntentExtras.
     */
    public static Intent createIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, int flow, boolean isAbb) {
        Intent intent = new Intent(context, UploadConsentActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("flow", flow);
        intent.putExtra("isABB", isAbb);
        return IntentExtras.wrap(intent);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only a view whose id is backButton triggers submission; any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.backButton:
                submitDocuments();
                break;
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The unwrap runs before any extra is read, matching the wrap in createIntent.
        IntentExtras.unwrap(intent, this);
        tradeInDeviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        garmevoDeviceDetails = intent.getParcelableExtra("garmevoDeviceDetails");
        flow = intent.getIntExtra("flow", 11);
        isAbb = intent.getBooleanExtra("isABB", false);
        garmevoRequest = intent.getParcelableExtra("garmevoRequest");
        // Without trade-in details or a garmevo request there is no request id to upload against,
        // so the screen closes instead of building its views.
        if (tradeInDeviceDetails == null && garmevoRequest == null) {
            showToastMessage(getString(R.string.data_not_found), false);
            onBackPressed();
        } else {
            initView();
        }
    }


    // Attach flag based on document to upload as per flow
    private void attachDocumentFlags(HashMap map, AttachFile file) throws Throwable {
        // Runs once per file, so with two files the analytics event fires twice and the same map
        // key is written twice with the same value.
        if (flow == 11) {
            file.setDocumentID(2);
            file.setTag("Id Proof");
            map.put("isUserImage", true);
            TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager, "trade_in_customer_id_proof", tradeInDeviceDetails, appPreferences.getId(), "customer_photo_id_proof", true);
        } else if (flow == 12) {
            TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager, "trade_in_device_invoice_uploaded", tradeInDeviceDetails, appPreferences.getId(), "device_invoice_uploaded", true);
            file.setDocumentID(3);
            file.setTag("Device Invoice");
            map.put("isDeviceInvoice", true);
        }
    }

    // Builds the request map from the attached documents and submits it.
    private void submitDocuments() {
        HashMap map = new HashMap();
        List<AttachFile> list = attachAdapter.getFilesWithPath();
        // fromIterable with no scheduler runs synchronously, so every file is tagged and the flags
        // are in the map before documents is added; dispose then ends the subscription.
        io.reactivex.rxjava3.core.Observable.fromIterable(list).forEach(file -> attachDocumentFlags(map, file)).dispose();
        // This is the same list, with document ids and tags now set on each file.
        map.put("documents", list);

        // Adding Tradein request id
        if (tradeInDeviceDetails != null && tradeInDeviceDetails.getTradeInRequest() != null) {
            // Precedence: a trade-in request wins over an ABB request, and both win over a garmevo
            // request; only the garmevo branch adds two ids.
            map.put("TradeInRequestID", FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).resolve());
        } else if (tradeInDeviceDetails != null && tradeInDeviceDetails.getAbbRequest() != null) {
            map.put("ABBRequestID", FallbackValue.of(tradeInDeviceDetails.getAbbRequest().getAbbRequestID(), 0).resolve());
        } else if (garmevoRequest != null) {
            map.put("TradeInReferenceID", FallbackValue.of(garmevoRequest.getTradeInReferenceID(), 0).resolve());
            map.put("TradeInRequestID", FallbackValue.of(garmevoRequest.getTradeinRequestID(), 0).resolve());
        }
        // A new presenter is created for each submission, and navigateNext is passed in as its
        // callback.
        new TradeInDocumentPresenter(null).uploadDocuments(map, this, null, this::navigateNext);
    }

    /**
     * Starts from the instructions intent and may replace it. With a garmevo request, it goes to
     * the review screen with 13. Otherwise flow 12 chains to this screen with flow 11 when the
     * helper requires it. Example: flow 11 without garmevo keeps the instructions target with 8,
     * or 15 when isAbb is set.
     */
    private void navigateNext() {
        Intent intent = InstructionsActivity.createIntent(screenContext, tradeInDeviceDetails,
                isAbb ? 15 : 8);
        // In flow 12 the id proof upload (flow 11) follows when it is required
        if (garmevoRequest == null && flow == 12
                && TradeInHelper.INSTANCE.isCustomerIdProofRequired2()) {
            intent = UploadConsentActivity.createIntent(screenContext, tradeInDeviceDetails, 11, isAbb);
        } else if (garmevoRequest != null) {
            intent = ReviewTradeInDetailsActivity.createGarmevoIntent(screenContext, garmevoRequest, 13, false);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left, 2130772034);
    }


    private void updateSubmitButton(){
        // The enabled state depends only on the helper's check of the adapter, and it is
        // re-checked after setup, after each upload and after each removal.
        binding.actionButton.setEnabled(TradeInHelper.INSTANCE.areAllAttachmentsUploaded(attachAdapter));
    }
    @Override
    protected void injectComponent(ActivityComponent communicationEngine) {
        communicationEngine.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitleColorRes(R.color.colorWhite)
                .setToolbarColorRes(R.color.colorPrimaryDark)
                .setNavigationBarColorRes(R.color.blackTransparent_10_per)
                .setNavigationIcon(R.drawable.ic_close_white)
                .setShowFaq(true)
                .build();
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean success) {
        alrelioToast(message, Toast.LENGTH_LONG, success);
    }

    public void initView() {
        // Titles come from the garmevo reference when a garmevo request exists and from the
        // trade-in reference otherwise; flow 12 uses the same info text in both branches.
        if (garmevoRequest == null) {
            systemBarInfoBuilder.setToolbarTitle(getString(R.string.consent_upload)).setToolbarSubTitle(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails)));
            String infoText = flow == 12 ? getString(R.string.tradein_consent_info2) : getString(R.string.tradein_consent_info);
            binding.titleText.setText(infoText);
        } else {
            systemBarInfoBuilder.setToolbarTitle(getString(R.string.request_review)).setToolbarSubTitle(TradeInHelper.INSTANCE.formatGarmevoReferenceTitle(this, TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest)));
            String infoText = flow == 12 ? getString(R.string.tradein_consent_info2) : getString(R.string.consent_info);
            binding.titleText.setText(infoText);
        }
        refreshSystemBars();
        setupRecyclerView();
        setClickListeners();
    }


    public void setClickListeners() {
        binding.actionButton.setOnClickListener(this);
    }

    public void setupRecyclerView() {
        attachAdapter = new AttachFileAdapter<ItemDevicePictureBinding>(this, 0, this,
                glide, false, true);
        int tradeInRequestId = TradeInHelper.INSTANCE.getTradeInRequestId(tradeInDeviceDetails, garmevoDeviceDetails);
        // A doc service target is set only for a positive request id; with 0 or less the adapter
        // gets no DocServiceParam. Flow 12 uploads as a CP document of kind DeviceInvoice, and any
        // other flow as a consumer document of kind IDProof.
        if (tradeInRequestId > 0) {
            attachAdapter.setDocServiceParam(new DocServiceParam(String.valueOf(tradeInRequestId), "TradeInRequestID",
                    (flow == 12) ? DocServiceUploadDocType.TYPE_CP_DOC.getDocType()
                            : DocServiceUploadDocType.TYPE_CONSUMER_DOC.getDocType(),
                    flow == 12 ? "DeviceInvoice" : "IDProof"));
        }
        attachAdapter.setHideTags(true);
        attachAdapter.setSourceType(1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(screenContext, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(attachAdapter);
        binding.recyclerView.setHasFixedSize(true);
        updateSubmitButton();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before readIntentExtras, because initView writes to it.
        binding = (ActivityUploadConsumerIdProofBinding) setContentBinding(R.layout.list_base);
        readIntentExtras();
    }
    @Override
    public void onBackPressed() {
        // super runs first. Then, if the details report skipUploadImageMutually, the home screen
        // opens with CLEAR_TOP and this activity finishes. When readIntentExtras calls this
        // because data is missing, the details are null, so only super and the transition run.
        super.onBackPressed();
        if (tradeInDeviceDetails != null && tradeInDeviceDetails.skipUploadImageMutually()) {
            Intent intent = HomeActivity.newIntent(screenContext);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        overridePendingTransition(2130772034, R.anim.exit_from_left);
    }

    @Override
    public void onFileUploaded(String tag, AttachFile attachResult) {
        // When exactly two files with paths exist, the list is reset to only those files, without
        // an AddImage entry like the one onFileRemoved puts first.
        if (attachAdapter.getFilesWithPath().size() == 2) {
            attachAdapter.setFiles(attachAdapter.getFilesWithPath(), true);
        }
        updateSubmitButton();
    }

    @Override
    public void onFileAdded() {

    }

    @Override
    public void onFileRemoved(AttachFile attachFile) {
        // Rebuilds the list with an AddImage entry first, followed by the files the adapter still
        // reports. Example: removing one of two files gives AddImage followed by the remaining
        // file.
        final ArrayList<AttachFile> attachFiles = new ArrayList<>();
        attachFiles.add(AttachFile.Companion.getAttachFileWithType("AddImage"));
        attachFiles.addAll(attachAdapter.getFilesWithPath());
        attachAdapter.setFiles(attachFiles, true);
        updateSubmitButton();
    }

    @Override
    public Integer getMaxCount() {
        return 3;
    }
}
