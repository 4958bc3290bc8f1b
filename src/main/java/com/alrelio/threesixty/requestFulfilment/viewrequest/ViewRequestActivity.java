/*
 * Shows one consumer service request, lets staff act on it, and routes each action to a dialog, a
 * presenter call or another screen. The request either arrives as a parcel in the launching intent
 * when its id extra is 0, or is fetched by id through the injected presenter. Results come back
 * through the overridden ServiceRequestView methods, mainly showRequestDetails. showRequestDetails
 * stores the request, rebuilds the ActionHelper that draws the action buttons, and binds the
 * detail rows. Every button goes through the single onClick switch, and most pickers and note
 * prompts reuse the base class's shared bottomSheetDialog. Placing a phone call also registers a
 * call-state listener, and its first event opens a sheet that records how the customer was
 * contacted.
 */
package com.alrelio.threesixty.requestFulfilment.viewrequest;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import receipt.AdvanceReceiptHolder;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.viewholders.DownloadViewHolder;
import base.BaseView2;
import app.binding.ImageCardLayout;
import databinding.InputDialogBinding;
import app.binding.ActivityViewRequestBinding;
import app.device.checks.FindMyiPhoneCheck;
import app.device.checks.MaskedDataCheck;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.inspection.actions.ActionHelper;
import app.servicerequest.ServiceRequestPresenter;
import app.servicerequest.ServiceRequestView;
import app.document.AlertDialogBuilder;
import app.ui.input.CallStateListener;
import app.ui.input.SubmitListener;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.PermissionHelper;
import app.util.RequestActionsKt;
import app.util.RxBus2;
import app.util.UserSession;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.print.PrintWebViewActivity;
import com.alrelio.threesixty.consumer.address.AddressActivity;
import com.alrelio.threesixty.consumer.userDevices.deviceDetails.DeviceDetailsActivity;
import com.alrelio.threesixty.data.models.AdvancePaymentReceiptData;
import com.alrelio.threesixty.data.models.CompleteDiagnosisRequirements;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.Counter;
import com.alrelio.threesixty.data.models.CountriesKt;
import com.alrelio.threesixty.data.models.DiagnosisSuite;
import com.alrelio.threesixty.data.models.InitiateDiagnosisResponse;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.requestFulfilment.approval.ApprovalActivity;
import com.alrelio.threesixty.requestFulfilment.collectAdvance.CollectAdvanceActivity;
import com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.diagnosisResults.DiagnosticsResultGsxActivity;
import com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.submitDiagnosis.SubmitGsxDiagnosisActivity;
import com.alrelio.threesixty.requestFulfilment.initiateDiagnosis.InitiateDiagnosisActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.inspection.model.DeviceReturnTo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.Document;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceEngineer;
import com.alrelio.threesixty.requestFulfilment.inspection.model.SlipUrl;
import com.alrelio.threesixty.requestFulfilment.logcalls.LogCallsActivity;
import com.alrelio.threesixty.requestFulfilment.nontransferflow.NonTransferFlowActivity;
import com.alrelio.threesixty.requestFulfilment.provisionalEstimate.ProvisionalEstimateActivity;
import com.alrelio.threesixty.requestFulfilment.serviceestimate.ServiceEstimateActivity;
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType;
import com.alrelio.threesixty.requestFulfilment.viewInvoice.ViewInvoiceActivity;
import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.ViewAndUploadDocumentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, the swipe-to-refresh target, the ActionHelper's host and the one
 * click listener for every button that bindClickListeners wires.
 */
public class ViewRequestActivity extends BaseActivity2 implements
    ServiceRequestView,
    SwipeRefreshLayout.OnRefreshListener, ActionHelper.ServiceView, View.OnClickListener{

  /**
   * Filled by activityComponent.inject in injectComponent; onDestroy and onConsumerRequestUpdated
   * test it for null before use.
   */
  @Inject ServiceRequestPresenter presenter;

  /**
   * Read from the "ConsumerServiceRequestID" extra, with -1 when the extra is missing. A value of
   * 0 means the request came as a parcel and is never fetched, and a positive value is fetched
   * through the presenter.
   */
  private int requestId;
  /**
   * Tag of the launching screen from the "FROM" extra; "CompleteRequestActivity" changes what
   * isFromCompleteRequest and onBackPressed do.
   */
  private String source = "";
  /**
   * Token id and token string come from the intent; updateRequestStatus and the outward inspection
   * screen receive them unchanged.
   */
  private long tokenId;
  /**
   * The request on screen; each non-null showRequestDetails call replaces it, and setCheckFmPopup
   * and setCceAdvanceEnabled change flags on it in place.
   */
  private ConsumerServiceRequest serviceRequest;
  /**
   * Rebuilt by every initView call made while a request is held; while it is null,
   * updateStatusView hides the whole action area.
   */
  private ActionHelper actionHelper;
  /**
   * Toolbar menu labels taken from actionHelper; onOptionSelected looks up the chosen label by
   * list position, so this list must be the one the menu sheet was built from.
   */
  private List<String> options;
  private ActivityViewRequestBinding binding;
  /**
   * Set only on the parcel path of readIntent.
   */
  private Counter counter;
  private String token = "";
  /**
   * Consumer mobile taken by bindConsumer; dialCustomer dials it directly.
   */
  private String mobileNumber = "";
  /**
   * The call-state listener now registered with TelephonyManager, or null when none is;
   * stopPhoneListener relies on this to unregister it exactly once.
   */
  private CallStateListener phoneListener;

  /**
   * Picks the number to call from every valid number on the request. With none it shows an error
   * toast, with one it calls right away, and with two or more it opens showPhonePicker so the user
   * chooses. Every path that reaches callNumber also arms the call-state listener in placeCall.
   */
  public void callCustomerPhone() {
    List<String> validPhones = getServiceRequest().getAllValidPhoneNos();
    if (validPhones.isEmpty()) {
      showToastMessage(getString(R.string.error_insufficient_details), true);
      return;
    }
    if (validPhones.size() == 1) {
      String phone = validPhones.get(0);
      callNumber(phone);
    }else {
      showPhonePicker(validPhones);
    }
  }

  @SuppressLint("CheckResult")
  public void showSlipDocuments(List<SlipUrl> slipUrl) {
    List<Document> documentList = new ArrayList<>();
    for (SlipUrl slipUrl1 : slipUrl) {
      if (slipUrl1.getDocuments() != null && slipUrl1.getDocuments().size() > 0)
      documentList.addAll(slipUrl1.getDocuments());
    }
    if (documentList.size() == 0) {
      showToastMessage(getString(R.string.error_no_documents), true);
      return;
    }
    BindingAdapter adapter = new AdapterBuilder<>(screenContext, Document.class, R.layout.item_single_line_action, this::createEmptyAdapter)
        .setSelectable(true)
        .setItems(documentList)
        .setClickable(true)
        .setOnItemClickListener((v, t) -> {
          // A null url or text becomes "", so onDocumentPrint still gets two non-null strings and
          // opens its dialog.
          onDocumentPrint(FallbackValue.of(t.getUrl(), "").resolve(), FallbackValue.of(t.getText(), "").resolve(), PrintableDocumentType.LOGISTICS_DOC, null);
          bottomSheetDialog.dismiss();
        })
        .build();
    // Uses the shared sheet, so whatever it showed before is replaced.
    DialogUtils.showRecyclerSheet(bottomSheetDialog,this, getString(R.string.label_select_document), "", adapter, null);
  }

  // Inflates a fresh item binding instead of using the one passed in.
  private DownloadViewHolder<Document> createEmptyAdapter(ImageCardLayout layout) {
    return new DownloadViewHolder<>(ImageCardLayout.inflate(LayoutInflater.from(screenContext)), false);
  }

  /**
   * A null url is ignored; otherwise the job sheet opens in the print web view with the current
   * request attached.
   */
  @Override public void showJobSheet(String url, String title) {
    if (url != null) {
      startActivity(PrintWebViewActivity.createIntent(screenContext, getServiceRequest(), "", url, title, true, true, PrintableDocumentType.JOB_SHEET, null));
      overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
  }

  /**
   * Called from each showRequestDetails. It builds a fresh ActionHelper with the presenter's
   * access rights whenever a request is held, then wires every click listener again, each call
   * replacing the previous listener with this same activity.
   */
  public void initView() {
    if (serviceRequest != null){
      actionHelper = new ActionHelper(this,serviceRequest);
      actionHelper.setAccessRights(presenter.getAccessRights());
    }
    bindClickListeners();
  }

  /**
   * Every view here sends its clicks to onClick, which dispatches by view id; a new button needs
   * both a line here and a case there. The last two views are looked up by id instead of through
   * binding fields.
   */
  public void bindClickListeners() {
    binding.toolbar.leftImage.setOnClickListener(this);
    binding.toolbar.rightImage.setOnClickListener(this);
    binding.btnDeviceReceiveInitiate.setOnClickListener(this);
    binding.tapCustomerFm.setOnClickListener(this);
    binding.btnNonTransferFlow.setOnClickListener(this);
    binding.btnProvisionalEstimate.setOnClickListener(this);
    binding.btnDeviceDetails.setOnClickListener(this);
    binding.btnGenerateInvoice.setOnClickListener(this);
    binding.btnGenerateInvoiceAux.setOnClickListener(this);
    binding.btnChangeConsumer.setOnClickListener(this);
    binding.addFromGoogleMaps.setOnClickListener(this);
    binding.btnAdvanceCollection.setOnClickListener(this);
    binding.btnDeviceReturn.setOnClickListener(this);
    binding.btnRepairCompleted.setOnClickListener(this);
    binding.btnDeviceInspect.setOnClickListener(this);
    binding.btnServiceApprovalCancel.setOnClickListener(this);
    binding.btnRepairCancel.setOnClickListener(this);
    binding.btnCwodCancel.setOnClickListener(this);
    binding.btnCall.setOnClickListener(this);
    binding.btnLogCalls.setOnClickListener(this);
    binding.btnTapCustomer.setOnClickListener(this);
    binding.btnDeviceDispatch.setOnClickListener(this);
    binding.wRid.setOnClickListener(this);
    binding.btnPrint.setOnClickListener(this);
    binding.btnPrintAux.setOnClickListener(this);
    binding.btnGenerateJobsheetAux.setOnClickListener(this);
    binding.btnGenerateJobsheet.setOnClickListener(this);
    binding.btnServiceEstimateView.setOnClickListener(this);
    binding.btnServiceApprovalInitiate.setOnClickListener(this);
    binding.btnRepairInitiate.setOnClickListener(this);
    binding.btnStartDiagnosticConsole.setOnClickListener(this);
    binding.btnStartDiagnosticConsolepage.setOnClickListener(this);
    binding.btnDiagnosticResult.setOnClickListener(this);
    binding.btnDiagnoseDevice.setOnClickListener(this);
    binding.btnPartsRequest.setOnClickListener(this);
    binding.btnUploadDocuments.setOnClickListener(this);
    binding.btnServiceApprovalCompleted.setOnClickListener(this);
    findViewById(R.id.initiate_diagnosis).setOnClickListener(this);
    findViewById(R.id.initiate_logistics_request).setOnClickListener(this);
  }

  /**
   * Case-insensitive match of the launching-screen tag.
   */
  public boolean isFromCompleteRequest() {
    return source.equalsIgnoreCase("CompleteRequestActivity");
  }

  /**
   * Chooses how the request is loaded from the id extra. For example, -1 (extra missing) only
   * shows an error toast and loads nothing; 0 takes the request and counter parcels and binds them
   * at once; 57 starts a presenter fetch whose result comes back through showRequestDetails.
   */
  private void readIntent() {
    Intent recIntent = getIntent();
    IntentExtras.checkIntent(recIntent, this);
    requestId = recIntent.getIntExtra("ConsumerServiceRequestID", -1);
    source = recIntent.getStringExtra("FROM");
    // Missing token extras leave tokenId at 0 and token at null.
    tokenId = recIntent.getLongExtra("TokenID", 0);
    token = recIntent.getStringExtra("Token");
    if (requestId<0) {
      showToastMessage(getString(R.string.error_invalid_request_id), true);
    }
    else if (requestId == 0) {
      serviceRequest = recIntent.getParcelableExtra("ConsumerServiceRequest");
      counter = recIntent.getParcelableExtra("Counter");
      showRequestDetails(serviceRequest);
    }
    else {
      refreshRequest();
    }
  }

  /**
   * The fetch goes by the numeric id; the result comes back through the view callbacks.
   */
  private void refreshRequest() {
    presenter.fetchConsumerServiceRequest(requestId);
  }

  @Override protected void injectComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override protected BaseView2 getBaseView() {
    return this;
  }

  /**
   * Opens the base class's loading dialog with an empty message.
   */
  @Override public void showProgress() {
    showLoadingDialog("",false);
  }

  @Override public void hideProgress() {
    dismissLoadingDialog();
  }

  @Override public void showToastMessage(String message, boolean isError) {
    alrelioToast(message, Toast.LENGTH_SHORT, isError);
  }

  /**
   * Hides the details behind the refresh spinner; onNoActionsFound undoes both steps once loading
   * is over.
   */
  @Override public void onLoadingStarted() {
    binding.swipeRefresh.setRefreshing(true);
    binding.scrollView.setVisibility(View.GONE);
  }

  /**
   * The base toolbar is off because the layout brings its own toolbar in binding.toolbar, matching
   * setDisableBaseToolbar in getSystemBarInfo.
   */
  @Override protected boolean isToolbarEnabled() {
    return false;
  }

  @SuppressLint("MissingPermission")
  public void callNumber(String number) {
    String[] requiredPermission = {Manifest.permission.CALL_PHONE};
    PermissionHelper.runWithPermissions(this, requiredPermission,()->placeCall(number), bottomSheetDialog);
  }

  /**
   * The listener is registered before the dial so that the call-state change the dial causes is
   * caught.
   */
  private void placeCall(String number) {
    startPhoneListener(number);
    AppUtils.callPhone(this,number);
  }

  /**
   * An empty or null notice hides the banner but still sets the text.
   */
  @Override public void showNotice(String text) {
    binding.noticeLayout.setVisibility(TextUtils.isEmpty(text)? View.GONE : View.VISIBLE);
    binding.tvNotice.setText(text);
  }

  @Override public void hideNotice() {
    binding.noticeLayout.setVisibility(View.GONE);
    binding.tvNotice.setText("");
  }


  /**
   * Stores the request, rebuilds the action helper and binds every detail row; a null request is
   * ignored and the old one stays on screen. Visibility is first reset to a fixed baseline, and
   * the bind helpers then show or hide rows for this request, so nothing from an earlier request
   * stays visible. It ends by drawing the status actions and then calling refreshActions, which
   * decides when loading ends.
   */
  @Override public void showRequestDetails(ConsumerServiceRequest request) {
    if (request == null) return;
    serviceRequest = request;
    initView();
    if (actionHelper != null) {
      // A read-only request only refreshes the action area and clears the loading state set by
      // onLoadingStarted. It returns before any field is bound and before refreshActions.
      if (actionHelper.isReadOnly()) {
        // Read-only requests take this path.
        updateStatusView();
        onNoActionsFound();
        return;
      }
      options = actionHelper.getMenuOptions(screenContext);
      // Only for requests where isAppleBrandID is true does the menu icon follow the option list,
      // hidden when it is empty; otherwise the icon keeps its current visibility.
      if (serviceRequest.isAppleBrandID()) {
        binding.toolbar.rightImage.setVisibility(options.isEmpty()? View.GONE: View.VISIBLE);
      }
    }
    // Both consumer rows start hidden, and bindConsumer shows each one only when its value is
    // non-empty.
    binding.consumerNameLayout.setVisibility(View.GONE);
    binding.consumerMobileLayout.setVisibility(View.GONE);
    binding.productLayout.setVisibility(View.VISIBLE);
    binding.requestInfoLayout.setVisibility(View.VISIBLE);
    binding.deviceInfoLayout.setVisibility(View.VISIBLE);
    binding.warrantyStatusLayout.setVisibility(View.VISIBLE);
    binding.warrantyTillLayout.setVisibility(View.VISIBLE);
    // Reset to " - " so that a warranty date from an earlier request does not stay when
    // bindProduct shows no date.
    binding.tvWarrantyTill.setText(" - ");

    // The id row is hidden when the request has no id or an id of 0, as with a request passed only
    // as a parcel.
    binding.requestIdLayout.setVisibility(serviceRequest == null || serviceRequest.getConsumerServiceRequestID() == null || serviceRequest.getConsumerServiceRequestID() == 0? View.GONE : View.VISIBLE);
    ((TextView) binding.wRid).setText(serviceRequest.getReferenceId());
    // A null formatted status shows as an empty string.
    binding.tvStatus.setText(FallbackValue.of(AppUtils.formatStatus(request.getStatus()), "").resolve());
    if (!TextUtils.isEmpty(serviceRequest.getReferenceId())) {
      // The service type name falls back to a default string when the type or its name is null;
      // the title then reads like "Repair #123" for type "Repair" and reference "123".
      String serviceName = serviceRequest.getServicetype() == null? getString(R.string.default_service_name) : FallbackValue.of(serviceRequest.getServicetype().getType(), getString(R.string.default_service_name)).resolve();
      binding.toolbar.topText.setText(String.format("%s #%s", serviceName, serviceRequest.getReferenceId()));
    }
    String scheduledDate = "";
    // The scheduled row appears only in the REQ_FUL_DEF flow; elsewhere scheduledDate stays "" and
    // the row is hidden below.
    if (UserSession.hasFlow("REQ_FUL_DEF")) {
      scheduledDate = DateUtils.formatDate(request.getScheduledDateTime(), AppSettings.getDateFormat(), screenContext);
      // The time range is appended only when both ends are set; each end is parsed as HH:mm:ss and
      // shown in the app's time format.
      if (!TextUtils.isEmpty(serviceRequest.getScheduledFromTime()) && !TextUtils.isEmpty(serviceRequest.getScheduledToTime())) {
        scheduledDate += " | " + DateUtils.formatTime(serviceRequest.getScheduledFromTime(), "HH:mm:ss", AppSettings.getTimeFormat(), screenContext)
            + " - " + DateUtils.formatTime(serviceRequest.getScheduledToTime(), "HH:mm:ss", AppSettings.getTimeFormat(), screenContext);
      }
    }
    binding.scheduledLayout.setVisibility(TextUtils.isEmpty(scheduledDate)? View.GONE : View.VISIBLE);
    binding.tvScheduledDate.setText(scheduledDate);
    // The last-update text is always set, even when the formatted date comes back empty.
    String updatedDate = DateUtils.formatDate(request.getUpdatedDate(), AppSettings.getDateFormat() + " | " + AppSettings.getTimeFormat(), screenContext);
    binding.tvLastUpdated.setText(String.format(getString(R.string.label_last_update_at), updatedDate));
    String createdDate = DateUtils.formatDate(serviceRequest.getCreatedDate(), AppSettings.getDateFormat() + " | " + AppSettings.getTimeFormat(), screenContext);
    binding.createdDateLayout.setVisibility(TextUtils.isEmpty(createdDate)? View.GONE : View.VISIBLE);
    binding.tvCreatedDate.setText(createdDate);
    bindConsumer(serviceRequest);
    bindProduct(serviceRequest);
    // Uses the old product unique id, or the old alternate key when that is null, or the old
    // serial number, ending at "" when all are null. For example, a null id with key "K1" gives
    // "K1".
    String oldIdentifier = FallbackValue.of(
        serviceRequest.getOldProductUniqueID(),
        FallbackValue.of(
            serviceRequest.getOldAlternateUniqueKey(),
            FallbackValue.of(serviceRequest.getOldSerialNumber(), "")
                .resolve()).resolve()).resolve();
    if (TextUtils.isEmpty(oldIdentifier)) {
      binding.oldIdentifierLayout.setVisibility(View.GONE);
    }else {
      binding.oldIdentifierLayout.setVisibility(View.VISIBLE);
      binding.tvOldIdentifier.setText(oldIdentifier);
    }
    // The status actions are drawn before refreshActions so that a request of another service type
    // still shows its buttons when refreshActions ends loading.
    updateStatusView();
    refreshActions();
  }

  /**
   * Draws the action buttons for the current status through actionHelper; without a helper the
   * action area is hidden.
   */
  private void updateStatusView() {
    if (actionHelper != null) {
      actionHelper.showActions(getStatusText());
    }
    else {
      binding.actionsLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Empty string when no request is held.
   */
  private String getStatusText() {
    return serviceRequest == null? "" : serviceRequest.getStatus();
  }

  /**
   * A swipe refresh does the same as a retry.
   */
  @Override public void onRefresh() {
    onRetry();
  }

  /**
   * Any non-zero id, including -1, refetches the request and refreshes actions using the request
   * still held; only id 0 rebinds the held parcel instead.
   */
  @Override public void onRetry() {
    if (requestId != 0)
    {
      refreshRequest();
      refreshActions();
      return;
    }
    showRequestDetails(serviceRequest);
  }

  /**
   * Requests feature configuration for eligible statuses, then branches on the service type id,
   * with 0 when it is null. Type 2 redraws the status actions and ends loading. Types 11 and 12
   * fetch extra details and return without ending loading, leaving the spinner on. Any other type,
   * such as 0, ends loading right away.
   */
  private void refreshActions() {
    if (serviceRequest == null) return;
    if (isStatusEligible()) {
      presenter.fetchFeatureConfig(serviceRequest);
    }
    switch (FallbackValue.of(serviceRequest.getServiceTypeID(), 0).resolve()) {
      case 2:
        updateStatusView();
        break;
      case 12:
      case 11:
        presenter.fetchConsumerServiceRequestDetails(requestId);
        return;
    }

    onNoActionsFound();
  }

  /**
   * Eligible only when the current status is one of the first list's strings, matched exactly and
   * case-sensitively by List.contains, and RequestActionsKt.firstLogMatches accepts the request
   * against the second list. For example, status "Repair completed" fails at once because it is
   * not in the first list.
   */
  private boolean isStatusEligible() {
    String[] backedEligibleStatus = {"Device received","Device inspected","Pending for acceptance","Provisional estimate generated","Provisional estimate updated","Non hardware closure details updated","Work in progress","Parts request accepted"};
    String[] backedEligibleLog = {"Pending for acceptance", "Device details validated","Device inspected","Advance collected", "Token released", "Device handed over","Diagnosis completed","Cannot be diagnosed","Provisional estimate generated","Provisional estimate updated","Non hardware closure details updated","Device accepted","Device received", "Token Generated","Parts request accepted","Device accepted","Repair estimate approved","Device details validated","Repair estimate approved"};

    return Arrays.asList(backedEligibleStatus).contains(serviceRequest.getStatus()) && RequestActionsKt.firstLogMatches(backedEligibleLog, serviceRequest);

  }

  /**
   * An empty date leaves the preferred-date row as it was; a date that formats to empty hides the
   * row.
   */
  @Override public void showDate(String date) {
    if (!TextUtils.isEmpty(date)) {
      String prefDate = DateUtils.formatDate(date, AppSettings.getDateFormat() + " | " + AppSettings.getTimeFormat(), screenContext);
      binding.preferredDateLayout.setVisibility(TextUtils.isEmpty(prefDate)? View.GONE : View.VISIBLE);
      binding.tvPreferredDate.setText(prefDate);
    }
  }

  /**
   * With no consumer object both rows stay hidden and mobileNumber keeps its previous value.
   */
  private void bindConsumer(ConsumerServiceRequest request) {
    if (request.getConsumer() != null) {
      String consumerName = request.getConsumer().getName();
      binding.consumerNameLayout.setVisibility(TextUtils.isEmpty(consumerName) ? View.GONE : View.VISIBLE);
      binding.tvConsumerName.setText(consumerName);
      mobileNumber = request.getConsumer().getMobileNo();
      binding.consumerMobileLayout.setVisibility(TextUtils.isEmpty(mobileNumber)? View.GONE : View.VISIBLE);
      binding.tvConsumerMobile.setText(mobileNumber);
    }
  }

  /**
   * Fills product identity and warranty from the request's QuanoLio object; when that object is
   * null, both product layouts are hidden.
   */
  private void bindProduct(ConsumerServiceRequest request){
    if (request.getQuanoLio()!=null) {
      if (request.getQuanoLio().getProduct() != null) {
        binding.toolbar.bottomText.setText(request.getQuanoLio().getProduct().getProductName());
      }
      String uniqueId = request.getQuanoLio().getProductUniqueID();
      // An empty or null identifier is shown as " - ".
      binding.tvProductUniqueId.setText(TextUtils.isEmpty(uniqueId) ? " - " : uniqueId);
      String altKey = request.getQuanoLio().getAlternateUniqueKey();
      binding.tvAlternateUniqueKey.setText(TextUtils.isEmpty(altKey) ? " - " : altKey);
      binding.warrantyStatusLayout.setVisibility(View.VISIBLE);
      // A null warranty flag counts as false, which shows the expired label.
      binding.tvWarrantyStatus.setText(getString(FallbackValue.of(request.getQuanoLio().isUnderWarranty(), false).resolve()? R.string.label_warranty_valid : R.string.label_warranty_expired));
      String dopDate = DateUtils.formatDate(request.getQuanoLio().getWarrantyTill(), "dd MMM yyyy", screenContext);
      // The check looks at the whole formatted text, and any text containing 1969, 1970 or 1971 is
      // not shown, leaving the " - " set by showRequestDetails.
      if (!dopDate.contains("1970") && !dopDate.contains("1969") && !dopDate.contains("1971") ) {
        binding.warrantyTillLayout.setVisibility(View.VISIBLE);
        binding.tvWarrantyTill.setText(TextUtils.isEmpty(dopDate) ? " - " : dopDate);
      }
    }else {
      binding.productIdentifiersLayout.setVisibility(View.GONE);
      binding.productLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Stores both popup flags on the held request; with no request the call does nothing.
   */
  @Override public void setCheckFmPopup(boolean checkFmPopup, boolean showFMPopup) {
    if (serviceRequest != null){
      serviceRequest.setCheckFM(checkFmPopup);
      serviceRequest.setShowFMPopup(showFMPopup);
    }
  }

  /**
   * More than one receipt opens a picker. Exactly one is printed at once with the receipt passed
   * in the extra map under "AdvancePaymentReceiptData". A null or empty list does nothing.
   */
  @Override public void showAdvanceReceipts(List<AdvancePaymentReceiptData> data) {
    if (data != null) {
      if (data.size()>1) {
        showAdvanceReceiptList(data);
      }
      else if (!data.isEmpty()) {
        HashMap<String, Object> data1 = new HashMap<>();
        data1.put("AdvancePaymentReceiptData", data.get(0));
        onDocumentPrint(data.get(0).getFileUrl(), screenContext.getString(R.string.title_payment_receipt), PrintableDocumentType.ADVANCE_RECEIPT, data1);
      }
    }
  }

  /**
   * The click callback's first argument is the row position, used to pick the receipt to print;
   * the sheet is dismissed before the print dialog opens.
   */
  public void showAdvanceReceiptList(List<AdvancePaymentReceiptData> receiptDataList) {
    BindingAdapter adapter = new AdapterBuilder<>(screenContext, AdvancePaymentReceiptData.class, R.layout.item_single_line_action, AdvanceReceiptHolder::new)
        .setSelectable(true)
        .setItems(receiptDataList)
        .setClickable(true)
        .setOnItemClickListener((v, t) -> {
          bottomSheetDialog.dismiss();
          HashMap<String, Object> data = new HashMap<>();
          data.put("AdvancePaymentReceiptData", receiptDataList.get(v));
          onDocumentPrint(receiptDataList.get(v).getFileUrl(), screenContext.getString(R.string.title_payment_receipt), PrintableDocumentType.ADVANCE_RECEIPT, data);
        })
        .build();
    DialogUtils.showRecyclerSheet(bottomSheetDialog,this, getString(R.string.label_select_document), "", adapter, null);
  }

  @SuppressLint("StringFormatInvalid")
  private void showInputSheet(SubmitListener submitListener) {
    InputDialogBinding dialogBinding = InputDialogBinding.inflate(LayoutInflater.from(this));
    AppUtils.setSheetContent(bottomSheetDialog,dialogBinding.getRoot());
    bottomSheetDialog.setCancelable(true);
    bottomSheetDialog.setOnDismissListener(this::onSheetDismissed);
    dialogBinding.tvTitle.setText(R.string.dialog_note_title);
    dialogBinding.tvNoteLabel.setText(R.string.hint_enter_note);
    dialogBinding.tvNotificationLabel.setText(R.string.label_inapp_notification);
    dialogBinding.btnConfirm.setEnabled(false);

    dialogBinding.etNote.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable s) {
        // Trimming keeps a note of only spaces from enabling confirm.
        dialogBinding.btnConfirm.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
      }
    });

    dialogBinding.btnConfirm.setText(R.string.label_confirm);
    dialogBinding.btnConfirm.setOnClickListener(v -> onSubmitNote(dialogBinding, submitListener, v));
    dialogBinding.btnCancel.setText(getString(R.string.label_go_back));
    dialogBinding.btnCancel.setOnClickListener(this::onCancelInput);
    bottomSheetDialog.show();
    // The focus and keyboard request is delayed 500 ms after show so the sheet is open before the
    // keyboard appears.
    new Handler().postDelayed(() -> focusInput(dialogBinding), 500L);
  }

  private void onSheetDismissed(DialogInterface dialogInterface) {
    hideKeyboard();
  }

  private void focusInput(InputDialogBinding dialogBinding) {
    showKeyboard(dialogBinding.etNote);
  }

  /**
   * If IntentExtras.hasInvalidInput rejects the text, the method returns with the sheet still
   * open. When the internal box is checked, the note is wrapped in the internal-note format before
   * submitting. The sheet is dismissed before submitListener runs.
   */
  private void onSubmitNote(InputDialogBinding inputBinding, SubmitListener submitListener, View v) {
    String inputText = inputBinding.etNote.getText().toString().trim();
    if (IntentExtras.hasInvalidInput(inputText, this)) return;
    if (inputBinding.cbInternal.isChecked()) {
      inputText = String.format(getString(R.string.format_internal_note), inputText);
    }
    if (!TextUtils.isEmpty(inputText)) {
      bottomSheetDialog.dismiss();
      submitListener.onSubmit(inputText);
    }
  }

  private void onCancelInput(View view) {
    bottomSheetDialog.dismiss();
  }

  @Override public void showAddresses(ArrayList<ConsumerAddress> response) {
    // Picks the address to confirm before invoicing. A selected consumer address with non-empty
    // text comes first. Otherwise the request's own address, joined with landmark and zip code, is
    // used. If the request has no address either, the address picker opens for the "Service
    // invoice generated" action.
    if (response!=null && response.size()>0) {
      // A null selection flag counts as not selected.
      ConsumerAddress primary = AppUtils.findFirst(response, address -> FallbackValue.of(address.isSelected(), false).resolve());
      if (primary != null && !TextUtils.isEmpty(primary.getAddress())) {
        // Three lines: billing name, or blank when it is empty, then the display address, then the
        // locality.
        String displayAddress = String.format("%s\n%s\n%s", TextUtils.isEmpty(primary.getBillingname())? "": primary.getBillingname(), CountriesKt.getDisplayAddress(primary), AppUtils.formatLocality(primary));
        confirmAddress(displayAddress, response);
        return;
      }
    }
    if (!TextUtils.isEmpty(getServiceRequest().getAddress())) {
      String displayAddress = AppUtils.joinAddress(getServiceRequest().getAddress(), getServiceRequest().getLandmark(), getServiceRequest().getZipCode());
      confirmAddress(displayAddress, response);
    }
    else {
      openAddressSelection(response, "Service invoice generated");
    }
  }

  /**
   * Opens the address screen with the candidate list and the action name; the list may be empty,
   * as openAddressEmpty passes.
   */
  void openAddressSelection(ArrayList<ConsumerAddress> response, String actionType) {
    startActivity(AddressActivity.createIntentWithList(screenContext,
        getServiceRequest().getQuanoLio(),getServiceRequest(), 7, response,actionType));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  /**
   * Uses its own non-cancelable sheet instead of the shared one, since it appears after a call is
   * placed and must be answered.
   */
  private void showContactPicker() {
    String[] contactOptions = {getString(R.string.label_call), getString(R.string.label_missed_call)};
    BottomSheetDialog sheetDialog = new BottomSheetDialog(screenContext, R.style.BaseDialogTheme);
    sheetDialog.setCancelable(false);
    BindingAdapter adapter = new AdapterBuilder<>(screenContext, String.class, R.layout.item_single_line_action, ViewRequestActivity::createCheckableAdapter)
        .setSelectable(true)
        .setSelectionBinder(ViewRequestActivity::setSingleChecked)
        .setItems(Arrays.asList(contactOptions))
        .setClickable(true)
        .setOnItemClickListener((v, t) -> {
          sheetDialog.dismiss();
          // The chosen localized label text is sent as the mode parameter, alongside the fixed
          // "call" channel.
          presenter.sendFulfilmentStatusWithMode(getServiceRequest(), "Intimate customer", (String) t, "call");
        })
        .build();
    DialogUtils.showRecyclerSheet(sheetDialog, this,
        getString(R.string.label_contact_customer),
        "",
        adapter,
        null
    );
  }

  private static DownloadViewHolder createCheckableAdapter(ImageCardLayout layout) {
    return new DownloadViewHolder<>(layout, true);
  }

  /**
   * The unchecked cast holds because createCheckableAdapter is the only holder factory for this
   * adapter.
   */
  private static void setSingleChecked(AbstractBetterViewHolder holder, boolean checked) {
    DownloadViewHolder<String> textHolder = (DownloadViewHolder<String>) holder;
    textHolder.setItemSelected(checked);
  }

  /**
   * Lists the numbers as a single-choice sheet; picking one goes through callNumber, so the
   * permission check and call-state listener apply.
   */
  private void showPhonePicker(List<String> validPhones) {
    BindingAdapter adapter = new AdapterBuilder<>(screenContext, String.class, R.layout.item_single_line_action, ViewRequestActivity::createPhoneAdapter)
        .setSelectable(true)
        .setSelectionBinder((holder, checked) -> setPhoneChecked(holder, checked))
        .setItems(validPhones)
        .setClickable(true)
        .setOnItemClickListener((v, t) -> onPhonePicked(v, t))
        .build();
    DialogUtils.showRecyclerSheet(bottomSheetDialog, this,
        getString(R.string.label_contact_customer),
        "",
        adapter,
        null
    );
  }

  /**
   * The picked value is the number itself, so the row position is not used.
   */
  private void onPhonePicked(int v, Object t) {
    callNumber((String) t);
    bottomSheetDialog.dismiss();
  }

  private static DownloadViewHolder createPhoneAdapter(ImageCardLayout layout) {
    return new DownloadViewHolder<>(layout, true);
  }

  private static void setPhoneChecked(AbstractBetterViewHolder holder, boolean checked) {
    DownloadViewHolder<String> textHolder = (DownloadViewHolder<String>) holder;
    textHolder.setItemSelected(checked);
  }

  /**
   * Builds the launch intent for a fetch by id; the id and source keys match what readIntent
   * reads.
   */
  public static Intent createIntent(Context context, int requestId, String source) {
    Intent intent = new Intent(context, ViewRequestActivity.class);
    intent.putExtra("ConsumerServiceRequestID", requestId);
    intent.putExtra("FROM", source);
    return IntentExtras.prepare(intent);
  }

  /**
   * A request with a null id is sent with id 0, which makes readIntent bind the parcel instead of
   * fetching. For example, a request not yet saved, with a null id, opens straight from the
   * parcel.
   */
  public static Intent createIntentWithRequest(Context context, ConsumerServiceRequest request, Counter counter, String source, String token, long tokenId) {
    Intent intent = createIntent(context, FallbackValue.of(request.getConsumerServiceRequestID(), 0).resolve(), source);
    intent.putExtra("ConsumerServiceRequest",request);
    intent.putExtra("Counter",counter);
    intent.putExtra("Token", token);
    intent.putExtra("TokenID", tokenId);
    return IntentExtras.prepare(intent);
  }

  /**
   * Rows are the current options list, and a tap reaches onOptionSelected with the row's position.
   */
  private void showActionMenu() {
    BindingAdapter adapter = new AdapterBuilder<>(screenContext, String.class, R.layout.item_single_line_action, ViewRequestActivity::createPlainAdapter)
        .setSelectable(true)
        .setItems(options)
        .setClickable(true)
        .setOnItemClickListener((v, t) -> onOptionSelected(v, t))
        .build();
    DialogUtils.showRecyclerSheet(bottomSheetDialog, this, "", "", adapter, null
    );
  }

  private static DownloadViewHolder createPlainAdapter(ImageCardLayout layout) {
    return new DownloadViewHolder<>(layout, false);
  }

  /**
   * Shows the log as a list that cannot be tapped; an empty list shows a toast instead.
   */
  @Override public void showServiceLog(List<String> entries) {
    if (entries.isEmpty()) {
      showToastMessage(getString(R.string.error_no_items), true);
      return;
    }
    BindingAdapter adapter = new AdapterBuilder<>(screenContext, String.class, R.layout.item_single_line_action, ViewRequestActivity::createPlainAdapter)
        .setItems(entries)
        .build();
    DialogUtils.showRecyclerSheet(bottomSheetDialog, this, getString(R.string.label_service_log), "", adapter, null);
  }

  /**
   * Looks up the label by position in options, so the menu must not be rebuilt between opening and
   * tapping.
   */
  private void onOptionSelected(int v, Object t) {
    bottomSheetDialog.dismiss();
    handleMenuOption(options.get(v));
  }

  /**
   * Redraws the action buttons so the new CCE advance flag takes effect at once.
   */
  @Override public void setCceAdvanceEnabled(boolean enabled) {
    if (serviceRequest != null) {
      serviceRequest.setEnableCCEAdvance(enabled);
      updateStatusView();
    }
  }

  /**
   * Matches the chosen label case-insensitively against localized strings, so labels from
   * ActionHelper must use the same resources. A missing request id is sent as 0. An unmatched
   * label does nothing. Slip documents open only when the request has a non-empty slip list, and
   * no toast is shown otherwise.
   */
  private void handleMenuOption(String action) {
    if (action.equalsIgnoreCase(getString(R.string.label_joblist))) {
      presenter.fetchJobsheet(FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), 0).resolve(),serviceRequest.getJobSheetCCName());
    }
    else if (action.equalsIgnoreCase(getString(R.string.label_shipment_details))){
      presenter.fetchShipmentDetails(FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), 0).resolve());
    }
    else if (action.equalsIgnoreCase(getString(R.string.label_joblog))){
      presenter.fetchDeliveryReport(FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), 0).resolve(), serviceRequest.getGivenStatusCCName("Service completed"));
    }
    else if (action.equalsIgnoreCase(getString(R.string.label_view_documents))){
      presenter.fetchDocuments(FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), 0).resolve());
    }
    else if (action.equalsIgnoreCase(getString(R.string.label_slip_documents))) {
      if(serviceRequest.getSlipUrl()!= null && serviceRequest.getSlipUrl().size()>0)
      showSlipDocuments(serviceRequest.getSlipUrl());
    }
    else if (action.equalsIgnoreCase(getString(R.string.label_service_log))){
      presenter.fetchServiceLog(FallbackValue.of(serviceRequest.getConsumerServiceRequestID(), 0).resolve());
    }
  }

  private void showDiagnosisList(List<DiagnosisSuite> diagnosisSuiteList) {
    if (!diagnosisSuiteList.isEmpty()) {
      // Inserts a default suite at the head of the caller's list, so the list must be mutable and
      // every later position is one higher. For example, two suites from the server become three
      // rows, and row 1 is the first server suite.
      diagnosisSuiteList.add(0, new DiagnosisSuite(null, "Initiate AST 2 Diagnostics", null));
      BindingAdapter adapter = new AdapterBuilder<>(screenContext, DiagnosisSuite.class, R.layout.item_single_line_action, ViewRequestActivity::createDiagnosisAdapter)
          .setSelectable(true)
          .setItems(diagnosisSuiteList)
          .setClickable(true)
          .setOnItemClickListener((v, t) -> onDiagnosisSelected(diagnosisSuiteList, v, t))
          .build();
      DialogUtils.showRecyclerSheet(bottomSheetDialog, this, "", "", adapter, null
      );
      // An empty list shows nothing at all.
      bottomSheetDialog.show();
    }
  }

  private static DownloadViewHolder createDiagnosisAdapter(ImageCardLayout layout) {
    return new DownloadViewHolder<>(layout, false);
  }

  /**
   * The position already counts the inserted default suite, so it indexes the same list the rows
   * were built from.
   */
  private void onDiagnosisSelected(List<DiagnosisSuite> diagnosisSuiteList, int v, Object t) {
    bottomSheetDialog.dismiss();
    presenter.initiateDiagnosis(diagnosisSuiteList.get(v), serviceRequest);
  }

  @Override public void showDiagnosisSuites(List<DiagnosisSuite> diagnosisSuiteList) {
    showDiagnosisList(diagnosisSuiteList);
  }

  private void showEngineersList(List<ServiceEngineer> engineers) {
    BindingAdapter adapter = new AdapterBuilder<>(screenContext, ServiceEngineer.class, R.layout.item_single_line_action, ViewRequestActivity::createEngineerAdapter)
        .setSelectable(true)
        .setSelectionBinder(ViewRequestActivity::setEngineerChecked)
        .setItems(engineers)
        .setClickable(true)
        .setOnItemClickListener((v, t) -> onEngineerSelected(engineers, v, t))
        .build();
    DialogUtils.showRecyclerSheet(bottomSheetDialog, this, "", "", adapter, null
    );
  }

  private static DownloadViewHolder createEngineerAdapter(ImageCardLayout layout) {
    return new DownloadViewHolder<>(layout, true);
  }

  private static void setEngineerChecked(AbstractBetterViewHolder holder, boolean checked) {
    DownloadViewHolder<ServiceEngineer> textHolder = (DownloadViewHolder<ServiceEngineer>) holder;
    textHolder.setItemSelected(checked);
  }

  /**
   * The engineer is picked by row position from the list the sheet was built with.
   */
  private void onEngineerSelected(List<ServiceEngineer> engineers, int v, Object t) {
    bottomSheetDialog.dismiss();
    presenter.assignEngineer(serviceRequest, engineers.get(v));
  }

  /**
   * A null or empty list shows a toast instead of an empty sheet.
   */
  @Override public void showEngineers(List<ServiceEngineer> engineers) {
    if (engineers != null && !engineers.isEmpty()) {
      showEngineersList(engineers);
    }
    else {
      showToastMessage(getString(R.string.error_no_items), true);
    }
  }

  /**
   * Opens the print dialog only when both url and title are non-null; empty strings still open it.
   */
  @Override public void onDocumentPrint(String url, String title, PrintableDocumentType documentType, HashMap<String, Object> hashMap) {
    if (url != null && title != null) {
      new AlertDialogBuilder(screenContext, url, title, true, null, getServiceRequest(), documentType, hashMap, true, false)
          .show();
    }
  }

  /**
   * When the held request is eligible, the console URL in the response opens in a browser, and a
   * null response or empty URL does nothing. When it is not eligible, a message dialog offers
   * Continue, which runs the diagnosis requirement check as if the diagnose button was tapped.
   */
  @Override public void onDiagnosisInitiated(InitiateDiagnosisResponse response) {
    if (serviceRequest.isEligibleForDiagnosis()) {
      if (response != null && !TextUtils.isEmpty(response.getDiagnosticConsoleUrl())) {
        AppUtils.openUrl(this, response.getDiagnosticConsoleUrl());
      }
    }
    else {
      String message = screenContext.getString(R.string.error_diagnosis_criteria);
      DialogUtils.showMessageDialog(bottomSheetDialog,  this, 0, "", "", message, getString(R.string.label_continue), false, this::startDiagnosisFromView);
    }
  }

  private void startDiagnosisFromView() {
    // Passes the diagnose button view so startDiagnosisFor sends true for its diagnose flag.
    startDiagnosisFor(getViewById(R.id.btn_diagnose_device));
  }

  /**
   * The parameter hides the field: the field is not updated here. The broadcast carries the new
   * request, and onRetry then refetches or rebinds.
   */
  @Override public void onRequestUpdated(ConsumerServiceRequest serviceRequest) {
    if (serviceRequest != null) {
      RxBus2.post("serviceRequestUpdated", serviceRequest);
      onRetry();
    }
  }

  /**
   * This activity subscribes to this same event in onCreate.
   */
  @Override public void notifyConsumerRequestUpdated() {
    RxBus2.post("consumerRequestUpdated", new Object());
  }

  @Override public void openSubmitGsxDiagnosis(ArrayList<CompleteDiagnosisRequirements> keysToSubmitDiagnosis, boolean isDiagnosisUpdated) {
    startActivity(SubmitGsxDiagnosisActivity.newIntent(screenContext,serviceRequest,keysToSubmitDiagnosis, isDiagnosisUpdated));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  /**
   * Dials the bound consumer mobile without the permission helper and without a call-state
   * listener, so no contact picker follows; an empty number does nothing.
   */
  private void dialCustomer() {
    if (!TextUtils.isEmpty(mobileNumber)) {
      AppUtils.callPhone(this, mobileNumber);
    }
  }

  private void showConfirmDialog(String title, String message, Runnable onConfirm) {
    DialogUtils.showAlert(bottomSheetDialog, this, title, message, getString(R.string.label_confirm), getString(R.string.label_cancel), true, onConfirm, null, null);
  }

  @Override protected SystemBarInfo getSystemBarInfo() {
    return systemBarInfoBuilder.setToolbarColorRes(R.color.colorPrimaryDark)
        .setNavigationBarColorRes(R.color.colorPrimary)
        .setDisableBaseToolbar(true)
        .build();
  }

  /**
   * The binding must exist before readIntent, because the parcel path calls showRequestDetails
   * right away. The scroll listener allows pull-to-refresh only at the top of the page.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = (ActivityViewRequestBinding) bindContentView(R.layout.activity_view_request);
    binding.swipeRefresh.setOnRefreshListener(this);
    readIntent();
    binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateRefreshEnabled);
    RxBus2.subscribe("consumerRequestUpdated", this, this::onConsumerRequestUpdated);
  }

  /**
   * Only requests loaded by a positive id are refetched; a request shown from a parcel ignores the
   * broadcast.
   */
  private void onConsumerRequestUpdated(Object event) throws Throwable {
    if (requestId > 0 && presenter != null) {
      refreshRequest();
    }
  }

  /**
   * For example, scrollY 0 enables the refresh gesture and scrollY 120 disables it, so dragging
   * down scrolls the content instead.
   */
  private void updateRefreshEnabled() {
    int scrollY = binding.scrollView.getScrollY();
    binding.swipeRefresh.setEnabled(scrollY == 0);
  }

  @Override public View getViewById(int viewId) {
    return findViewById(viewId);
  }

  /**
   * Ends the loading state that onLoadingStarted began, whether or not any action was drawn.
   */
  @Override public void onNoActionsFound() {
    binding.swipeRefresh.setRefreshing(false);
    binding.scrollView.setVisibility(View.VISIBLE);
  }

  @Override public ConsumerServiceRequest getServiceRequest() {
    return serviceRequest;
  }


  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * Detaches the presenter and unregisters any call-state listener before the base teardown.
   */
  @Override protected void onDestroy() {
    if (presenter != null) {
      presenter.detach();
    }
    stopPhoneListener();
    super.onDestroy();
  }

  /**
   * When opened from CompleteRequestActivity, back goes to the home screen with the request
   * attached and closes this screen; otherwise it does the normal back. The exit transition is
   * applied in both cases.
   */
  @Override public void onBackPressed() {
    if ("CompleteRequestActivity".equalsIgnoreCase(source)) {
      Intent homeIntent = HomeActivity.newIntent(screenContext);
      homeIntent.putExtra("ConsumerServiceRequest", serviceRequest);
      startActivity(homeIntent);
      finish();
    }
    else {
      super.onBackPressed();
    }
    overridePendingTransition(R.anim.slide_out_to_left, R.anim.slide_out_from_left);
  }

  /**
   * Dispatches on view id; an id with no case is ignored, and paired ids such as the main and Aux
   * buttons share one handler.
   */
  @Override @SuppressLint("NonConstantResourceId") public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rightImage: showActionMenu();break;
      case R.id.leftImage: onBackPressed();break;
      case R.id.btn_generate_invoice:
      case R.id.btn_generate_invoice_aux: openInvoice();break;
      case R.id.btn_tap_customer: intimateCustomer();break;
      case R.id.tap_customer_fm:handleAppleRequest();break;
      case R.id.btn_print:
      case R.id.btn_print_Aux:printRequest();break;
      case R.id.btn_call: dialCustomer(); break;
      case R.id.add_from_google_maps: openAddressEmpty(); break;
      case R.id.btn_change_consumer: fetchConsumer(); break;
      case R.id.btn_repair_initiate: promptRepairReason(); break;
      case R.id.btn_repair_cancel: showRepairCancelSheet(); break;
      case R.id.btn_repair_completed: markRepairCompleted(); break;
      case R.id.btn_device_dispatch: markDeviceDispatched(); break;
      case R.id.btn_device_inspect: openOutwardInspection(); break;
      case R.id.btn_generate_jobsheet:
      case R.id.btn_generate_jobsheet_aux: openApproval(); break;
      case R.id.btn_diagnostic_result: openDiagnosticsResult(); break;
      case R.id.initiate_diagnosis: openInitiateDiagnosis(); break;
      // The logistics request is made from the reference id, not the numeric id.
      case R.id.initiate_logistics_request: presenter.createLogisticRequest(getServiceRequest().getReferenceId()); break;
      case R.id.btn_start_diagnostic_consolepage:
      case R.id.btn_start_diagnostic_console: openDiagnosis(); break;
      // Asks for an optional note and then sends the "Device received" status update.
      case R.id.btn_device_receive_initiate: showResultDialog(getString(R.string.label_handed_over_success), "Device received", false); break;
      case R.id.btn_advance_collection: openCollectAdvance(); break;
      case R.id.btn_provisional_estimate: openProvisionalEstimate();break;
      case R.id.btn_service_estimate_view: openServiceEstimate();break;
      case R.id.btn_diagnose_device:
      case R.id.btn_parts_request:
        startDiagnosisFor(v);
        break;
      case R.id.btn_non_transfer_flow: openNonTransferFlow(); break;
      case R.id.btn_device_details: openEditableDeviceDetails(); break;
      case R.id.btn_device_return: openDeviceReturn(); break;
      case R.id.btn_service_approval_initiate: promptServiceReason(); break;
      case R.id.btn_service_approval_cancel: showServiceCancelSheet(); break;
      case R.id.btn_service_approval_completed: openApprovalScreen(); break;
      case R.id.btn_cwod_cancel: showCancelWithoutDispatchSheet(); break;
      case R.id.btn_log_calls: openLogCalls(); break;
      case R.id.btn_upload_documents: openUploadDocuments(); break;
      case R.id.w_rid:copyReferenceId(); break;
    }
  }

  /**
   * Does nothing when the request has no QuanoLio object. The product sub-category id defaults to
   * 0, and eligibility defaults to true when null. The diagnose flag is true only for the diagnose
   * button, so a parts request sends false.
   */
  private void startDiagnosisFor(View v) {
    if (serviceRequest.getQuanoLio() != null) {
      presenter.fetchCompleteDiagnosisRequirements(FallbackValue.of(serviceRequest.getQuanoLio().getProductSubCategoryID(), 0).resolve(), v.getId() == R.id.btn_diagnose_device, FallbackValue.of(serviceRequest.isEligibleForDiagnosis(), true).resolve());
    }
  }

  private void openInvoice() {
    startActivity(ViewInvoiceActivity.newIntent(screenContext, getServiceRequest(), isFromCompleteRequest(),false));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  /**
   * In the REQ_FUL_DEF flow the intimation is recorded as a status update with a required note;
   * otherwise the user picks a contact channel first.
   */
  private void intimateCustomer() {
    if (UserSession.hasFlow("REQ_FUL_DEF")) {
      confirmIntimate("Intimate customer");
      return;
    }
    showIntimateOptions();
  }

  /**
   * needConfirmation picks the hint text and is passed on to the note dialog; the note it returns
   * is sent with the given event through onResultConfirmed.
   */
  private void showResultDialog(String message, String event, boolean needConfirmation) {
    DialogUtils.showNoteDialog(bottomSheetDialog, this, message, getString(needConfirmation? R.string.label_input_notes : R.string.hint_enter_note),needConfirmation, internalNote ->
        onResultConfirmed(event, internalNote));
  }
  private void onResultConfirmed(String event, String internalNote) {
    // A null service type id is sent as -1.
    presenter.updateRequestStatus(FallbackValue.of(serviceRequest.getServiceTypeID(), -1).resolve(), requestId, internalNote, event, tokenId, token);
  }

  /**
   * A null consumer id is sent as 0.
   */
  private void fetchConsumer() {
    presenter.sendRequest(FallbackValue.of(serviceRequest.getConsumerID(), 0L).resolve(), requestId, this);
  }

  private void promptRepairReason() {
    DialogUtils.showNoteDialog(bottomSheetDialog, this, getString(R.string.msg_repair_initiate), getString(R.string.hint_enter_note), true, this::submitRepairReason);
  }

  private void showRepairCancelSheet() {
    showInputSheet(this::cancelRepair);
  }

  private void markRepairCompleted() {
    showResultDialog(getString(R.string.msg_repair_completed), "Repair completed", true);
  }

  private void markDeviceDispatched() {
    confirmIntimate("Device dispatched");
  }

  /**
   * For requests where isAppleBrandID is true and that already have a "Device inspected" log, this
   * opens the outward inspection screen with the token. Every other request gets a note dialog
   * that sends "Service completed".
   */
  private void openOutwardInspection() {
    if(getServiceRequest().isAppleBrandID() && getServiceRequest().hasGivenLog("Device inspected"))
    {
      startActivity(DeviceInspectionActivity.createIntent(screenContext, getServiceRequest(),tokenId,token, "outward"));
      overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
    else {
      showResultDialog(getString(R.string.msg_outward_inspected), "Service completed",true);
    }
  }

  private void openApproval() {
    startActivity(ApprovalActivity.createIntent(screenContext, getServiceRequest()));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  /**
   * Eligible requests first fetch the suite list, which returns through showDiagnosisSuites. Any
   * other request, including a null one, starts the default suite straight away.
   */
  private void openDiagnosis() {
    ConsumerServiceRequest request = getServiceRequest();
    if (request != null && request.isEligibleForDiagnosis()) {
      presenter.fetchDiagnosticsSuite(serviceRequest);
    }
    else {
      presenter.initiateDiagnosis(new DiagnosisSuite(null, "Initiate AST 2 Diagnostics", null),
          serviceRequest);
    }
  }

  private void openInitiateDiagnosis() {
    startActivity(IntentExtras.prepare(new Intent(screenContext, InitiateDiagnosisActivity.class).putExtra("ConsumerServiceRequest", getServiceRequest())));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  private void openDiagnosticsResult() {
    startActivity(DiagnosticsResultGsxActivity.newIntent(screenContext, getServiceRequest()));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  public void promptServiceReason() {
    DialogUtils.showNoteDialog(bottomSheetDialog, this, getString(R.string.msg_service_initiate), getString(R.string.hint_enter_note), true, this::submitServiceReason);
  }

  private void showServiceCancelSheet() {
    showInputSheet(this::cancelService);
  }

  private void openApprovalScreen() {
    startActivity(ApprovalActivity.createIntent(screenContext, getServiceRequest()));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  private void showCancelWithoutDispatchSheet() {
    showInputSheet(this::cancelWithoutDispatch);
  }

  private void printRequest() {
    presenter.printDocuments(getServiceRequest());
  }

  /**
   * Null consumer and request ids are sent as 0; with no request nothing opens.
   */
  private void openLogCalls() {
    ConsumerServiceRequest request = getServiceRequest();
    if (request != null) {
      startActivity(LogCallsActivity.createIntent(this, FallbackValue.of(request.getConsumerID(), 0L).resolve(), FallbackValue.of(getServiceRequest().getConsumerServiceRequestID(),0).resolve()));
      overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
  }

  private void openUploadDocuments() {
    startActivity(ViewAndUploadDocumentActivity.createIntent(screenContext, getServiceRequest()));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  private void copyReferenceId() {
    presenter.copyReferenceId(getServiceRequest().getReferenceId());
  }

  /**
   * Decides whether the non-transfer flow can start. When warranty applicability is unknown
   * (null), an alert leads to editable device details. When a non-serialized product has no
   * purchase date, a warranty alert leads there as well. Only when both are known does the flow
   * screen open.
   */
  private void openNonTransferFlow() {
    if (getServiceRequest().getIsWarrantyApplicable() == null) {
      DialogUtils.showAlert(bottomSheetDialog, this, "", getString(R.string.msg_warranty_category),
          getString(R.string.label_proceed), getString(R.string.label_go_back), false, this::openDeviceDetails, null, null);
    }
    else if (!getServiceRequest().isSerializedProduct() && getServiceRequest().isDateOfPurchaseNullOrEmpty()) {
      DialogUtils.showAlert(bottomSheetDialog, this, "", getString(R.string.error_warranty_details), getString(R.string.label_proceed), getString(R.string.label_go_back), false, this::openDeviceDetailsDefault, null, null);
    }
    else {
      startActivity(NonTransferFlowActivity.createIntent(screenContext, getServiceRequest()));
      overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
  }

  private void openAddressEmpty() {
    openAddressSelection(new ArrayList<>(), "");
  }

  private void openEditableDeviceDetails() {
    // Editable only when a helper exists, it offers the "DeviceEditable" action, and the first log
    // is not a diagnosis status.
    boolean isEditable = actionHelper != null && actionHelper.hasAction("DeviceEditable") && RequestActionsKt.isNotDiagnosisStatus(getServiceRequest().getFirstLog());
    startActivity(DeviceDetailsActivity.createIntent(screenContext, getServiceRequest(), isEditable));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  private void openCollectAdvance() {
    // The flag is true when the status is "Repair completed" or "QC completed", compared ignoring
    // case.
    startActivity(CollectAdvanceActivity.createIntent(screenContext, getServiceRequest(), getServiceRequest().getStatus().equalsIgnoreCase("Repair completed") || getServiceRequest().getStatus().equalsIgnoreCase("QC completed")));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  private void openProvisionalEstimate() {
    startActivity(ProvisionalEstimateActivity.createIntent(screenContext, getServiceRequest()));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  private void openServiceEstimate() {
    startActivity(ServiceEstimateActivity.createIntent(screenContext, getServiceRequest()));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  private void openDeviceDetails() {
    startActivity(DeviceDetailsActivity.createIntent(screenContext, getServiceRequest(), true));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  private void openDeviceDetailsDefault() {
    startActivity(DeviceDetailsActivity.createIntent(screenContext, getServiceRequest(), true));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  /**
   * Offers the request's return targets as a single-choice sheet; with none, an error toast is
   * shown.
   */
  private void openDeviceReturn() {
    if (getServiceRequest().getDeviceReturnTo() != null && getServiceRequest().getDeviceReturnTo().size()>0) {
      BindingAdapter adapter = new AdapterBuilder<>(screenContext, DeviceReturnTo.class, R.layout.item_single_line_action, ViewRequestActivity::createDeviceReturnAdapter)
          .setSelectable(true)
          .setSelectionBinder(ViewRequestActivity::setDeviceReturnChecked)
          .setItems(getServiceRequest().getDeviceReturnTo())
          .setClickable(true)
          .setOnItemClickListener((v, t) -> onDeviceReturnSelected(v, t))
          .build();
      DialogUtils.showRecyclerSheet(bottomSheetDialog, this, "", "", adapter, null
      );
    }
    else {
      showToastMessage(getString(R.string.error_fulfil_devicereturn_details), true);
    }
  }

  private void onDeviceReturnSelected(int v, Object t) {
    // The handover is recorded against requestId with the chosen target.
    presenter.updateDeviceHandedOver(requestId, (DeviceReturnTo) t);
    bottomSheetDialog.dismiss();
  }

  private static DownloadViewHolder createDeviceReturnAdapter(ImageCardLayout layout) {
    return new DownloadViewHolder<>(layout, true);
  }

  private static void setDeviceReturnChecked(AbstractBetterViewHolder holder, boolean checked) {
    DownloadViewHolder<DeviceReturnTo> textHolder = (DownloadViewHolder<DeviceReturnTo>) holder;
    textHolder.setItemSelected(checked);
  }

  /**
   * Runs device checks before inward inspection for requests where isAppleBrandID is true. When
   * the data is masked, with null counted as masked, MaskedDataCheck supplies a product id and
   * configuration, which go into the shared map before the second device check. Otherwise only
   * that second check runs and the map is dropped. Other brands skip the checks.
   */
  private void handleAppleRequest() {
    if (serviceRequest.isAppleBrandID()) {
      HashMap<String, Object> data = new HashMap<>();
      data.put("ConsumerServiceRequest", serviceRequest);
      if (FallbackValue.of(serviceRequest.isDataMasked(), true).resolve()) {
        MaskedDataCheck maskedDataCheck = new MaskedDataCheck(null);
        // The listener runs onConfigSelected, which stores the product and configuration in the
        // same map before the second check.
        maskedDataCheck.setListener((productId, configDescription) -> onConfigSelected(data, productId, configDescription));
        maskedDataCheck.execute(data, this, null);
      }else {
        FindMyiPhoneCheck findMyiPhoneCheck = new FindMyiPhoneCheck(null);
        findMyiPhoneCheck.check(data,this, null,this::proceedWithoutMap);
      }
    }
    else {
      checkPurchaseAndProceed(null);
    }
  }

  private void onConfigSelected(HashMap<String, Object> data, int productId, String configDescription) {
    data.put("ProductID", productId);
    data.put("configDescription", configDescription);
    FindMyiPhoneCheck findMyiPhoneCheck = new FindMyiPhoneCheck(null);
    findMyiPhoneCheck.check(data,this,null,()->proceedWithMap(data));
  }

  private void proceedWithMap(HashMap<String, Object> data) {
    checkPurchaseAndProceed(data);
  }

  private void proceedWithoutMap() {
    checkPurchaseAndProceed(null);
  }

  /**
   * A non-serialized product with no purchase date goes to device details and the map is dropped;
   * every other request opens inward inspection with the map, which may be null.
   */
  private void checkPurchaseAndProceed(HashMap<String, Object> data) {
    if (!getServiceRequest().isSerializedProduct() && getServiceRequest().isDateOfPurchaseNullOrEmpty()) {
      DialogUtils.showAlert(bottomSheetDialog, this, "", getString(R.string.error_warranty_details), getString(R.string.label_proceed), getString(R.string.label_go_back), false, this::deviceDetailsNoEdit, null, null);
    }
    else {
      openInspection(data);
    }
  }

  private void openInspection(HashMap<String, Object> data) {
    if (data != null) {
      // ProductID is put into the map by onConfigSelected, so a non-null map always carries it
      // here.
      int productId = (Integer) data.get("ProductID");
      String configDescription = FallbackValue.of(data.get("configDescription"), "").resolve().toString();
      // Inward inspection always starts with token id 0 and an empty token, unlike the outward
      // path, which passes the stored token.
      startActivity(DeviceInspectionActivity.createIntentWithProduct(screenContext, getServiceRequest(),0L,"","inward", productId, configDescription));
    }
    else {
      startActivity(DeviceInspectionActivity.createIntent(screenContext, getServiceRequest(),0L,"","inward"));
    }
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  /**
   * The buttons read Edit and Confirm, and the two runnables are given in the same order: Edit
   * reopens the address list and Confirm moves on to the invoice note dialog.
   */
  private void confirmAddress(String address, ArrayList<ConsumerAddress> addressList) {
    DialogUtils.showAlert(bottomSheetDialog, this, getString(R.string.msg_address_confirm), address,
        getString(R.string.label_edit), getString(R.string.btn_confirm), true, ()->openAddressList(addressList), this::showInvoiceGeneratedMessage, null);
  }

  private void openAddressList(ArrayList<ConsumerAddress> response) {
    openAddressSelection(response, "Service invoice generated");
  }

  private void showInvoiceGeneratedMessage() {
    showResultDialog(getString(R.string.dialog_note_title), "Service invoice generated", true);
  }

  /**
   * Two button labels are given with three callbacks, one each for call, SMS and email.
   */
  private void showIntimateOptions() {
    DialogUtils.showOptionsDialog(bottomSheetDialog, this, getString(R.string.label_implement), getString(R.string.msg_fulfilment_different),
        getString(R.string.label_phone_call), getString(R.string.label_sms), true, this::onCallIntimate, this::onSmsIntimate, this::onEmailIntimate);
  }

  private void onCallIntimate() {
    contactCustomer("Call");
  }

  private void onSmsIntimate() {
    contactCustomer("SMS");
  }

  private void onEmailIntimate() {
    contactCustomer("Email");
  }

  /**
   * Asks for confirmation with the mode inserted in the message before any contact is attempted.
   */
  private void contactCustomer(String mode) {
    showConfirmDialog(getString(R.string.dialog_note_title),getString(R.string.dialog_message_intimation, mode), ()->onContactMethodSelected(mode));
  }

  /**
   * SMS and Email send the intimation status at once with an empty label. Call places a phone
   * call, and the intimation is sent later from the contact picker that the call-state listener
   * opens.
   */
  private void onContactMethodSelected(String mode) {
    switch (mode) {
      case "SMS": presenter.sendFulfilmentStatusWithMode(getServiceRequest(), "Intimate customer", "", "sms");break;
      case "Call": callCustomerPhone();break;
      case "Email": presenter.sendFulfilmentStatusWithMode(getServiceRequest(), "Intimate customer", "", "email");break;
    }
  }

  /**
   * Requires a note, then records the event through updateServiceRequest.
   */
  private void confirmIntimate(String event) {
    DialogUtils.showNoteDialog(bottomSheetDialog, this, getString(R.string.label_input_notes), "", true,(internalNote)->submitRepairDetails(event, internalNote));
  }

  private void submitRepairDetails(String event, String internalNote) {
    // A missing QuanoLio object or a null finished-goods id is sent as -1.
    presenter.updateServiceRequest(requestId,internalNote, getServiceRequest().getQuanoLio() != null ? FallbackValue.of(getServiceRequest().getQuanoLio().getFinishedGoodID(), -1).resolve() : -1, event);
  }

  /**
   * Each of these note handlers maps one button to a fixed event name passed to the presenter.
   */
  private void submitRepairReason(String internalNote) {
    presenter.sendFulfilmentStatus(getServiceRequest(), "Repair initiated", internalNote);
  }

  private void submitServiceReason(String internalNote) {
    presenter.sendFulfilmentStatus(getServiceRequest(), "Service initiated", internalNote);
  }

  private void cancelService(String internalNote) {
    presenter.cancelServiceLogistics(getServiceRequest(), "Service cancel", internalNote);
  }

  private void cancelRepair(String internalNote) {
    presenter.updateRequestStatus(FallbackValue.of(serviceRequest.getServiceTypeID(), -1).resolve(),requestId, internalNote, "Repair cancel", tokenId, token);
  }

  private void cancelWithoutDispatch(String internalNote) {
    presenter.cancelWithoutDispatch(getServiceRequest(), "Cancel Service Without Dispatch", internalNote);
  }

  private void deviceDetailsNoEdit() {
    startActivity(DeviceDetailsActivity.createIntent(screenContext, getServiceRequest(), true));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
  }

  /**
   * The first call-state change reported by the listener opens the contact picker, whatever the
   * state, and the listener is then removed.
   */
  private void onPhoneStateChanged(long milliSeconds, int phoneState, Bundle extras, Context context) {
    // Unregistering first keeps later state changes from opening a second picker.
    stopPhoneListener();
    showContactPicker();
  }

  /**
   * LISTEN_NONE unregisters the listener from TelephonyManager, and clearing the field makes later
   * calls, such as the one in onDestroy, do nothing.
   */
  private void stopPhoneListener() {
    if (phoneListener != null) {
      ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
      phoneListener = null;
    }
  }

  /**
   * Any earlier listener is removed first, so at most one is registered; the number travels to the
   * listener in the bundle under "MobileNumber".
   */
  private void startPhoneListener(String number) {
    Bundle params = new Bundle();
    params.putString("MobileNumber", number);
    TelephonyManager telephonyManager =  ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
    stopPhoneListener();
    CallStateListener offHookListener = new CallStateListener(screenContext, params, this::onPhoneStateChanged);
    phoneListener = offHookListener;
    telephonyManager.listen(offHookListener, PhoneStateListener.LISTEN_CALL_STATE);
  }
}
