/*
 * Builds request bodies for operations on one consumer service request and sends each through
 * ApiRequest under a string call tag, then routes the asynchronous reply back to the view by that
 * tag. Public methods usually call showProgress or onLoadingStarted, build a HashMap body from
 * whichever inputs are present, and pass the repository call to ApiRequest with this presenter as
 * the callback. Replies arrive in onSuccess, onFailure, onSuccessWithNullData or onError, which
 * hide progress or notify the view and hand the data to a private handle method. The tag literal
 * is the only link between sender and handler, so both sides must use the same string. Some calls
 * also pass callbackData, a map that comes back with the reply so the handler can see the request
 * that started it.
 */
package app.servicerequest

import base.BasePresenter
import android.content.Context
import base.BaseView2
import app.billing.FetchBillingDetailsUseCase
import app.di3.BaseActivity2
import app.prefs.AlrelioPreferences
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import actions.RequestAction
import actions.ServiceAction
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AdvanceReceipts
import com.alrelio.threesixty.data.models.CompleteDiagnosisRequirements
import com.alrelio.threesixty.data.models.DiagnosisSuite
import com.alrelio.threesixty.data.models.InitiateDiagnosisResponse
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.DeviceReturnTo
import com.alrelio.threesixty.requestFulfilment.inspection.model.Document
import com.alrelio.threesixty.requestFulfilment.inspection.model.Logs
import com.alrelio.threesixty.requestFulfilment.inspection.model.SlipUrl
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceEngineer
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * The baseView given here must implement ServiceRequestView, because the view field casts it with
 * as, which throws ClassCastException at construction for any other view.
 */
class ServiceRequestPresenter(alrelioRepository: AlrelioRepository,
                              schedulerProvider: SchedulerProvider,
                              baseView: BaseView2,
                              context: Context,
                              alrelioPref: AlrelioPreferences): BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

  /**
   * Every view call below goes through ?., so callbacks and progress calls are skipped whenever
   * this field is null.
   */
  private var view: ServiceRequestView? = baseView as ServiceRequestView
  /**
   * Read only by initiateDiagnosis, for the currentUserID key.
   */
  private var alrelioPref: AlrelioPreferences? = alrelioPref

  /**
   * onResponseReceived runs first for every tag, then the matching branch casts response.data to
   * the type that endpoint returns. Tags not listed do nothing more. The getConsumerServiceRequest
   * branch does not call hideProgress, matching its sender, which uses onLoadingStarted rather
   * than showProgress.
   */
  override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, callbackData: HashMap<String, Any>?) {
    view?.onResponseReceived()

    // fetchShipmentDetails and fetchServiceLog both come from the same getConsumerServiceRequest
    // call but read different fields, slipUrl or logs, so the tag and not the endpoint picks the
    // handler. fetchDocuments and printDocuments share one handler and differ only in the
    // printable filter.
    when (callTag) {
      "getApplicationFeatureConfig" -> handleFeatureConfig(response?.data as HashMap<String, Any>)
      "fetchDiagnosticsSuite" -> {view?.hideProgress();handleDiagnosticsSuite(response?.data as ArrayList<DiagnosisSuite>?)}
      "getCompleteDiagnosisReq" -> {view?.hideProgress(); handleCompleteDiagnosisRequirements(response?.data as ArrayList<CompleteDiagnosisRequirements>?, callbackData)}
      "ServiceReqFulfilment" -> {view?.hideProgress(); view?.notifyConsumerRequestUpdated()}
      "cancelRequestWithoutDispatch" -> {view?.hideProgress(); view?.notifyConsumerRequestUpdated()}
      "cancelServiceLogistics" -> {view?.hideProgress(); view?.notifyConsumerRequestUpdated()}
      "createLogisticRequest" -> {view?.hideProgress(); view?.notifyConsumerRequestUpdated()}
      "getConsumerServiceRequest" -> view?.showRequestDetails(response?.data as ConsumerServiceRequest)
      "updateConsumerServiceRequest" -> {view?.hideProgress(); view?.onRequestUpdated(response?.data as ConsumerServiceRequest)}
      "updateClaimConsumerServiceRequest" -> {view?.hideProgress(); view?.onRequestUpdated(response?.data as ConsumerServiceRequest)}
      "initiateGsxDiagnosis" -> {view?.hideProgress(); handleInitiateDiagnosis(response?.data as InitiateDiagnosisResponse, callbackData)}
      "getAdvanceReceipts" -> {view?.hideProgress();handleAdvanceReceipts(response?.data as AdvanceReceipts)}
      "getInvoice" -> {view?.hideProgress();handleInvoice(response?.data as HashMap<String, Any>)}
      "AssignEngineer" -> {view?.hideProgress(); view?.notifyConsumerRequestUpdated()}
      "fetchJobsheet" -> {view?.hideProgress(); view?.showJobSheet(response?.data as String, AppResources.getString(R.string.txtdownload_jobsheet))}
      "GetLoggedInEngineer" -> {view?.hideProgress(); handleLoggedInEngineers(response?.data as ArrayList<ServiceEngineer?>, callbackData)}
      "getConsumerServiceRequestDetails" -> {view?.hideProgress(); handleConsumerServiceRequestDetails(response as AlrelioResponse<ArrayList<HashMap<String, Any>>?>)}
      "fetchProvisionalEstimateData" -> {view?.hideProgress();handleProvisionalEstimate(response?.data as HashMap<String, Any>)}
      "fetchDeliveryReport" -> {view?.hideProgress(); handleDeliveryReport(response?.data as HashMap<String, Any>)}

      "fetchBillingDetails" -> { view?.hideProgress(); view?.showBillingDetails(response?.data as ArrayList<DiagnosisSuite>?)}
      "fetchShipmentDetails" -> {view?.hideProgress(); view?.showSlipDocuments((response?.data as ConsumerServiceRequest?)?.slipUrl?.filterNotNull() ?: emptyList())}
      "fetchServiceLog" -> {view?.hideProgress(); handleServiceLog((response?.data as ConsumerServiceRequest?)?.logs)}
      "fetchDocuments", "printDocuments" -> {view?.hideProgress(); handleDocuments(response?.data as HashMap<String, Any>?, callTag == "printDocuments")}


    }
  }

  /**
   * The first three tags show the server's msg as a toast without calling hideProgress.
   * ServiceReqFulfilment and GetLoggedInEngineer only hide progress and show nothing. Every other
   * tag hides progress and passes the response to handleFailure.
   */
  override fun onFailure(callTag: String, response: AlrelioResponse<*>?, callbackData: HashMap<String, Any>?) {
    view?.onResponseReceived()

    when(callTag) {
      "getConsumerServiceRequest", "getApplicationFeatureConfig", "fetchBillingDetails" -> view?.showToastMessage(response?.msg, true)

      "ServiceReqFulfilment", "GetLoggedInEngineer" -> view?.hideProgress()

      else -> {view?.hideProgress(); handleFailure(response)}
    }
  }

  /**
   * Reached when a call succeeds but carries no data. initiateGsxDiagnosis still completes through
   * handleInitiateDiagnosis with null, so the view is told and the request is reloaded.
   * fetchBillingDetails shows billing details as null. Any other tag is treated as a failure, so
   * hideProgress may run a second time inside onFailure.
   */
  override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, callbackData: HashMap<String, Any>?) {

    view?.hideProgress()
    if (callTag == "initiateGsxDiagnosis"){
      handleInitiateDiagnosis(null, callbackData)
    }else if(callTag == "fetchBillingDetails"){
      view?.showBillingDetails(null)
    }else
      onFailure(callTag , response, callbackData)

  }

  /**
   * For a Throwable raised by the call. After the base class handles it, every tag gets the same
   * response, a generic handleFailure(null), with no branch per tag.
   */
  override fun onError(callTag: String, ex: Throwable, callbackData: HashMap<String, Any>?) {
    super.onError(callTag, ex, callbackData)
    view?.onResponseReceived()
    view?.hideProgress()
    handleFailure(null)
  }

  /**
   * Only the first map of the list is read, and an empty or null list gives null, so nothing is
   * shown. showDate runs only when lossDateTime is present and is a String; a value of any other
   * type is ignored.
   */
  private fun handleConsumerServiceRequestDetails(response : AlrelioResponse<ArrayList<HashMap<String, Any>>?>){
    val data = response.data?.let {if(it.isEmpty()) null else it}?.get(0)
    if(data?.containsKey("lossDateTime") == true){
      val lossDateTime = data["lossDateTime"]
      if(lossDateTime is String){
        view?.showDate(lossDateTime)
      }
    }
  }

  // Each list in the answer holds documents keyed as in ConsumerServiceRequestDocument; printing keeps the printable ones.
  private fun handleDocuments(data: HashMap<String, Any>?, printableOnly: Boolean) {
    // Flattens every list-valued entry of the answer into one list of maps, skipping values that
    // are not lists and items that are not maps. With printableOnly, a document stays only if
    // isPrintable is exactly true. Items without a String URL are dropped, while Name may be null.
    // For example, {a:[{URL:u1,isPrintable:true}], b:[{URL:u2}]} gives two documents for fetch and
    // one for print.
    val documents = data?.values?.filterIsInstance<List<*>>()?.flatten()?.filterIsInstance<Map<*, *>>()
        ?.filter { !printableOnly || it["isPrintable"] == true }
        ?.mapNotNull { doc -> (doc["URL"] as? String)?.let { Document(it, doc["Name"] as? String) } } ?: emptyList()
    // All documents are wrapped in one SlipUrl so they reach the same showSlipDocuments path as
    // shipment slips. An empty result still sends one SlipUrl with an empty list.
    view?.showSlipDocuments(listOf(SlipUrl(null, documents)))
  }

  private fun handleServiceLog(logs: List<Logs>?) {
    // Each log becomes one "status | statusDate" line, and a missing field becomes an empty
    // string, so status Open with no date gives "Open | ". Null logs give an empty list, so the
    // view is still called.
    view?.showServiceLog(logs.orEmpty().map { "${it.status.orEmpty()} | ${it.statusDate.orEmpty()}" })
  }

  private fun handleDiagnosticsSuite(data : ArrayList<DiagnosisSuite>?){
    // A null list leaves the view untouched; an empty list is still shown.
    data?.let { view?.showDiagnosisSuites(it) }
  }

  private fun handleCompleteDiagnosisRequirements(data : ArrayList<CompleteDiagnosisRequirements>?, callbackData: HashMap<String, Any>?){
    // Null data shows nothing. The Boolean cast needs the canDiagnose key in callbackData, which
    // fetchCompleteDiagnosisRequirements always puts.
    data?.let{view?.openSubmitGsxDiagnosis(it, callbackData?.get("canDiagnose") as Boolean)}
  }

  /**
   * An EnableCCEAdavnce value that is missing or not a Boolean leaves that view setting unchanged.
   * CheckFM and ShowFMPopUp default to false, so setCheckFmPopup is called on every config reply.
   */
  private fun handleFeatureConfig(data :HashMap<String, Any>){
    (data["EnableCCEAdavnce"] as? Boolean)?.let { view?.setCceAdvanceEnabled(it) }
    val checkFm = data["CheckFM"] as? Boolean ?: false
    view?.setCheckFmPopup(checkFm, data["ShowFMPopUp"] as? Boolean ?: false)
  }

  /**
   * Tells the view first, with data that may be null when it comes from onSuccessWithNullData. It
   * then reloads the request carried in callbackData so the view gets its updated state. No
   * request or no ID means no reload, and fetchConsumerServiceRequest also skips IDs of zero or
   * below.
   */
  private fun handleInitiateDiagnosis(data :InitiateDiagnosisResponse?, callbackData: HashMap<String, Any>?){
    view?.onDiagnosisInitiated(data)

    (callbackData?.get("ConsumerServiceRequest") as? ConsumerServiceRequest)?.let{it.consumerServiceRequestID?.let{fetchConsumerServiceRequest(it)}}
  }

  private fun handleInvoice(data: HashMap<String, Any>){
    // If the reply has an InvoiceUrl key, it goes to onDocumentPrint even when the value is null.
    // Without that key the user sees the server-failed toast instead.
    data.takeIf { it.containsKey("InvoiceUrl") }?.let {view?.onDocumentPrint(it["InvoiceUrl"] as String?, AppResources.getString(R.string.txtdownload_invoice), PrintableDocumentType.INVOICE, null)} ?: view?.showToastMessage(AppResources.getString(R.string.txtServerFailed), true)
  }

  // Drops the engineer already assigned to the request from the list
  private fun handleLoggedInEngineers(data: ArrayList<ServiceEngineer?>, callbackData: HashMap<String, Any>?){
    // -1 stands for "no assigned engineer": there is no request in callbackData, it has no
    // engineer, or the engineer ID is null. In that case the list is shown unfiltered.
    val validId = (callbackData?.get("ConsumerServiceRequest") as? ConsumerServiceRequest)?.engineer?.serviceLocationEngineerID ?: -1
    // Matches are collected first and removed afterwards, because removing from data inside the
    // for loop would throw ConcurrentModificationException.
    val listToRemove = ArrayList<ServiceEngineer>()
    if(validId != -1){
      for (d in data) {
        if (d != null && d.serviceLocationEngineerID == validId) {
          listToRemove.add(d)
        }
      }
    }
    // removeAll changes the received list in place, and null entries stay in it.
    data.removeAll(listToRemove)
    view?.showEngineers(data)
  }

  private fun handleProvisionalEstimate(data:HashMap<String, Any>){
    // A fileUrl value of any type is turned into text. A missing or empty fileUrl counts as a
    // failure, unlike the invoice and delivery report, which only check that the key exists.
    val filePath = data["fileUrl"]?.toString() ?: ""
    if(filePath.isNotEmpty()) {
      view?.onDocumentPrint(filePath, AppResources.getString(R.string.txtdownload_provisional_estimate), PrintableDocumentType.PROVISIONAL_ESTIMATE, null)
    }else{
      handleFailure(null)
    }
  }

  private fun handleDeliveryReport(data:HashMap<String, Any>){
    // Works like handleInvoice: if the FilePath key is present it goes to onDocumentPrint,
    // possibly with a null path; if the key is absent the server-failed toast is shown.
    data.takeIf { it.containsKey("FilePath") }?.let {view?.onDocumentPrint(it["FilePath"] as String?, AppResources.getString(R.string.txtdownload_delivery_report), PrintableDocumentType.DELIVERY_REPORT, null)} ?: view?.showToastMessage(AppResources.getString(R.string.txtServerFailed), true)
  }

  private fun handleAdvanceReceipts(data:AdvanceReceipts){
    // Only a non-empty advancePaymentReceipts list reaches the view; a null or empty list shows
    // nothing.
    data.fetchReceipts?.advancePaymentReceipts?.let {if(it.isEmpty()) null else it}?.let { view?.showAdvanceReceipts(it) }
  }

  /**
   * Puts ConsumerID and ConsumerServiceRequestID only when they are non-null, then runs
   * FetchBillingDetailsUseCase with this presenter as the callback target. With a null activity
   * nothing is sent.
   */
  fun sendRequest(consumerId : Long?, consumerRequestId : Int?, activity: BaseActivity2?){
    view?.showProgress()

    val body: HashMap<String, Any?> = HashMap()
    if(consumerId != null)
      body["ConsumerID"] = consumerId
    if(consumerRequestId != null)
      body["ConsumerServiceRequestID"] = consumerRequestId

    if(activity != null)
      FetchBillingDetailsUseCase(null).execute(body, activity, this)
  }

  /**
   * If the suite name equals "Initiate AST 2 Diagnostics", ignoring case, the type is ast2 and no
   * suite data is sent. Any other suite is sent whole as DiagnosisData with type suite. A null
   * suite sends neither key. userRole is always cc.
   */
  fun initiateDiagnosis(selectedSuite: DiagnosisSuite?, consumerServiceRequest : ConsumerServiceRequest?){
    view?.showProgress()

    val body: HashMap<String, Any?> = HashMap()
    consumerServiceRequest?.consumerServiceRequestID?.let {body["ConsumerServiceRequestID"] = it}
    if(selectedSuite != null){
      if(selectedSuite.suiteName.equals("Initiate AST 2 Diagnostics", true)) {
        body["DiagnosisType"] = "ast2"
      }
      else {
        body["DiagnosisType"] = "suite"
        body["DiagnosisData"] = selectedSuite
      }
    }
    body["userRole"] = "cc"

    // The key is set even when preferences or the user id are null, which the Any? value type
    // allows.
    body["currentUserID"] = alrelioPref?.currentUserId

    val callbackData : HashMap<String, Any> = HashMap()
    if(consumerServiceRequest != null)
        // Carried to handleInitiateDiagnosis so it can reload this request once the diagnosis
        // reply arrives.
        callbackData["ConsumerServiceRequest"] = consumerServiceRequest

    // Here ApiRequest.execute takes callbackData, which the request form used elsewhere in this
    // class does not.
    ApiRequest.execute("initiateGsxDiagnosis", alrelioRepository.initiateGsxDiagnosis(body), baseView, this, callbackData)
  }


  /**
   * Only non-null arguments become keys, and adjustmentFmID is sent as FinishedGoodID. The reply
   * comes back under updateConsumerServiceRequest and is passed to onRequestUpdated.
   */
  fun updateServiceRequest(requestId: Int?, remark: String?, adjustmentFmID: Int?, status: String?){
    view?.showProgress()

    val body: HashMap<String, Any> = HashMap()
    requestId?.let {body["ConsumerServiceRequestID"] = it}
    remark?.let { body["Remarks"] = it }
    status?.let { body["Status"] = it }
    adjustmentFmID?.let{body["FinishedGoodID"] = it}


    ApiRequest.request("updateConsumerServiceRequest", alrelioRepository.updateConsumerServiceRequest(body), baseView, this)
  }

  /**
   * A TokenID of 0 and an empty Token are treated as absent and left out. A null action code sends
   * nothing. Any code other than 1, 2, 11 or 12 only hides progress again. For example, code 12
   * sends to the claim endpoint and its reply reaches onRequestUpdated.
   */
  fun updateRequestStatus(requestActionCode:Int?, requestId: Int?, remark: String?, status: String, tokenId:Long?, token:String?){
    view?.showProgress()
    val body: HashMap<String, Any> = HashMap()
    requestId?.let {body["ConsumerServiceRequestID"] = it}
    remark?.let { body["Remarks"] = it }
    body["Status"] = status
    tokenId?.let{ if(it != 0L) body["TokenID"] = it }
    token?.let{ if(it.isNotEmpty()) body["Token"] = it }
    // codes 1 and 2 update the request itself, 11 and 12 update its claim
    when(requestActionCode){
      null -> {}
      1, 2 ->
        Subscriptions.add(ApiRequest.requestWithCallbackHook("updateConsumerServiceRequest", alrelioRepository.updateConsumerServiceRequest(body), baseView, this, Subscriptions))

      11, 12 ->
        Subscriptions.add(ApiRequest.requestWithCallbackHook("updateClaimConsumerServiceRequest", alrelioRepository.updateClaimConsumerServiceRequest(body), baseView, this, Subscriptions))
      else -> view?.hideProgress()
    }
  }

  /**
   * requestId puts 0 when the request or its ID is null, so the key is always present. A success
   * only triggers notifyConsumerRequestUpdated.
   */
  fun sendFulfilmentStatus(request: ConsumerServiceRequest?, status: String, remarks: String?){
    view?.showProgress()

    val body: HashMap<String, Any> = HashMap()
    body["ConsumerServiceRequestID"] = requestId(request)
    body["Status"] = status
    remarks?.let { body["Remarks"] = it }
    Subscriptions.add(ApiRequest.request("ServiceReqFulfilment", alrelioRepository.servicerequestFulfilment(body), baseView, this))
  }

  /**
   * Same as sendFulfilmentStatus with a mode key added. Both use the ServiceReqFulfilment tag, so
   * the callbacks cannot tell their replies apart.
   */
  fun sendFulfilmentStatusWithMode(request: ConsumerServiceRequest?, status: String, remarks: String?, mode:String){
    view?.showProgress()

    val body: HashMap<String, Any> = HashMap()
    body["ConsumerServiceRequestID"] = requestId(request)
    body["mode"] = mode
    body["Status"] = status
    remarks?.let { body["Remarks"] = it }
    Subscriptions.add(ApiRequest.request("ServiceReqFulfilment", alrelioRepository.servicerequestFulfilment(body), baseView, this))
  }

  /**
   * The three request keys are put even when their values are null, and isReassign is always 1. A
   * null engineer leaves ServiceLocationEngineerID out. A success only triggers
   * notifyConsumerRequestUpdated.
   */
  fun assignEngineer(request: ConsumerServiceRequest?, selectedEngineer: ServiceEngineer?){

    view?.showProgress()
    val body: HashMap<String, Any?> = HashMap()
    if(request != null) {
      body["ConsumerServiceRequestID"] = request.consumerServiceRequestID
      body["ServiceTypeID"] = request.serviceTypeID
      body["PartnerServiceLocationID"] = request.partnerServiceLocationID
    }
    if(selectedEngineer != null) body["ServiceLocationEngineerID"] = selectedEngineer.serviceLocationEngineerID
    body["isReassign"] = 1


    ApiRequest.request("AssignEngineer", alrelioRepository.assignServiceRequestToEngineer(body), baseView, this)
  }

  /**
   * The ID falls back to 0 through requestId. A success triggers notifyConsumerRequestUpdated, and
   * a failure goes to handleFailure.
   */
  fun cancelWithoutDispatch(request: ConsumerServiceRequest?, status: String, remarks:String?){

    view?.showProgress()
    val body: HashMap<String, Any> = HashMap()
    body["ConsumerServiceRequestID"] = requestId(request)
    body["Status"] = status
    remarks?.let { body["Remarks"] = it }
    Subscriptions.add(ApiRequest.request("cancelRequestWithoutDispatch", alrelioRepository.cancelRequestWithoutDispatch(body), baseView, this))
  }

  /**
   * Same body as cancelWithoutDispatch, but sent to the logistics cancel endpoint under its own
   * tag.
   */
  fun cancelServiceLogistics(request: ConsumerServiceRequest?, status: String, remarks: String?){
    view?.showProgress()

    val body: HashMap<String, Any> = HashMap()
    body["ConsumerServiceRequestID"] = requestId(request)
    body["Status"] = status
    remarks?.let { body["Remarks"] = it }
    Subscriptions.add(ApiRequest.request("cancelServiceLogistics", alrelioRepository.cancelRequestWithLogistics(body), baseView, this))
  }

  fun createLogisticRequest(refId : String?) {
    view?.showProgress()
    // ReferenceID is sent only when it is non-empty; otherwise the body is empty.
    val postData = HashMap<String, Any>().apply { if (!refId.isNullOrEmpty()) put("ReferenceID", refId) }
    ApiRequest.request("createLogisticRequest", alrelioRepository.createLogisticRequest(postData), baseView, this)
  }

  /**
   * Widens the Int ID to Long, with 0 for a null request or ID; for example, ID 42 gives 42L.
   */
  private fun requestId(request: ConsumerServiceRequest?) = when{request?.consumerServiceRequestID != null -> request.consumerServiceRequestID!!.toLong() else -> 0L}



  /**
   * QuanoLioID is sent only when the request has one. A non-null reply list goes to
   * showDiagnosisSuites.
   */
  fun fetchDiagnosticsSuite(consumerServiceRequest : ConsumerServiceRequest?){
    view?.showProgress()
    val postData = HashMap<String, Any>().apply{
      consumerServiceRequest?.quanoLioID?.let { put("QuanoLioID", it) }
    }
    ApiRequest.request("fetchDiagnosticsSuite", alrelioRepository.fetchDiagnosticsSuites(postData), baseView, this)
  }

  fun fetchAdvanceReceipts(consumerServiceRequestId: Int?){
    view?.showProgress()
    // A null ID sends an empty body.
    val postData = HashMap<String, Any>().apply{ consumerServiceRequestId?.let { put("ConsumerServiceRequestID", it) } }
    ApiRequest.request("getAdvanceReceipts", alrelioRepository.getAdvanceReceipts(postData), baseView, this)
  }

  /**
   * IDs that are null, zero or negative return before any view call. sendImagePath is always 1. A
   * failure shows the server message as a toast.
   */
  fun fetchConsumerServiceRequest(requestId: Int?){
    if (requestId == null || requestId <= 0)
      return
    view?.onLoadingStarted()
    val body: HashMap<String, Any> = HashMap()
    body["ConsumerServiceRequestID"] = requestId
    body["sendImagePath"] = 1
    Subscriptions.add(ApiRequest.request("getConsumerServiceRequest", alrelioRepository.getConsumerServiceRequest(body), baseView, this))
  }

  /**
   * Makes no progress call. The cannotDiagnose argument is also stored in callbackData under
   * canDiagnose, and handleCompleteDiagnosisRequirements passes that value to
   * openSubmitGsxDiagnosis.
   */
  fun fetchCompleteDiagnosisRequirements(productSubCategoryId: Int?, cannotDiagnose: Boolean,
                                         eligibleForDiagnosis: Boolean){
    val body: HashMap<String, Any> = HashMap()
    productSubCategoryId?.let{body["ProductSubCategoryID"] = it}
    body["cannotDiagnose"] = cannotDiagnose
    body["EligibleForDiagnosis"] = eligibleForDiagnosis

    val callbackData : HashMap<String, Any> = HashMap()
    callbackData["canDiagnose"] = cannotDiagnose

    ApiRequest.execute("getCompleteDiagnosisReq", alrelioRepository.getCompleteDiagnosisRequirements(body), baseView, this, callbackData)
  }

  /**
   * generatePdf is always true, and handleInvoice reads the reply for InvoiceUrl.
   */
  fun fetchInvoice(requestId:Int?){
    view?.showProgress()
    val body: HashMap<String, Any> = HashMap()
    requestId?.let{body["ConsumerServiceRequestID"] = it}
    body["generatePdf"] = true
    ApiRequest.request("getInvoice", alrelioRepository.getConsumerInvoice(body), baseView, this)
  }

  /**
   * A null request sends nothing. The request itself goes into callbackData so
   * handleLoggedInEngineers can drop its already assigned engineer.
   */
  fun fetchLoggedInEngineers(request: ConsumerServiceRequest?){
    view?.showProgress()

    if(request != null) {
      val body: HashMap<String, Any?> = HashMap()
      body["ConsumerServiceRequestID"] = request.consumerServiceRequestID
      body["ServiceTypeID"] = request.serviceTypeID
      body["PartnerServiceLocationID"] = request.partnerServiceLocationID


      val data = HashMap<String, Any>().apply { put("ConsumerServiceRequest", request) }
      ApiRequest.execute("GetLoggedInEngineer", alrelioRepository.getEngineersByServiceLocations(body), baseView, this, data)
    }

  }

  /**
   * Name is sent only when it is non-empty. The reply data is read as a String and passed to
   * showJobSheet.
   */
  fun fetchJobsheet(consumerServiceRequestId: Int?, fileName:String?){
    view?.showProgress()

    val postData = HashMap<String, Any>().apply{
      consumerServiceRequestId?.let { put("ConsumerServiceRequestID", it) }
      if (!fileName.isNullOrEmpty()) put("Name", fileName)
    }

    ApiRequest.request("fetchJobsheet", alrelioRepository.fetchJobsheet(postData), baseView, this)
  }

  fun fetchProvisionalEstimate(consumerServiceRequestId: Int?){
    view?.showProgress()
    // The reply must carry a non-empty fileUrl, or handleProvisionalEstimate treats it as a
    // failure.
    val postData = HashMap<String, Any>().apply{ consumerServiceRequestId?.let { put("ConsumerServiceRequestID", it) } }
    ApiRequest.request("fetchProvisionalEstimateData", alrelioRepository.fetchProvisionalEstimateData(postData), baseView, this)
  }

  /**
   * Builds its body like fetchJobsheet, but handleDeliveryReport reads the reply for a FilePath
   * key.
   */
  fun fetchDeliveryReport(consumerServiceRequestId: Int?, fileName:String?){
    view?.showProgress()
    val postData = HashMap<String, Any>().apply{
      consumerServiceRequestId?.let { put("ConsumerServiceRequestID", it) }
      if (!fileName.isNullOrEmpty()) put("Name", fileName)
    }
    ApiRequest.request("fetchDeliveryReport", alrelioRepository.fetchDeliveryReport(postData), baseView, this)
  }

  /**
   * PartnerID and PartnerServiceLocationID are always put, possibly as null. The reply's flags
   * reach the view through handleFeatureConfig, and a failure shows the server message.
   */
  fun fetchFeatureConfig(request: ConsumerServiceRequest?) {
    view?.onLoadingStarted()
    // A null request sends nothing after onFetchStarted. When quanoLio is null, the
    // subcategory and brand keys are left out of the body.
    if (request != null) {
      val body = HashMap<String, Any?>()

      request.quanoLio?.let {
        body["ProductSubCategoryID"] = it.productSubCategoryID
        body["BrandID"] = it.brandID
      }
      body["PartnerID"] = request.partnerID
      body["PartnerServiceLocationID"] = request.partnerServiceLocationID

      Subscriptions.add(ApiRequest.request("getApplicationFeatureConfig", alrelioRepository.getApplicationFeatureConfig(body), baseView, this))

    }
  }

  /**
   * The reply is a list of maps, and only lossDateTime from the first map is used.
   */
  fun fetchConsumerServiceRequestDetails(consumerServiceRequestId: Int?){
    view?.showProgress()
    val body: HashMap<String, Any> = HashMap()
    consumerServiceRequestId?.let{body["ConsumerServiceRequestID"] = it}
    Subscriptions.add(ApiRequest.request("getConsumerServiceRequestDetails", alrelioRepository.getCSRDetails(body), baseView, this))
  }

  /** The session holds no named request rights; null leaves ActionHelper's actions unrestricted. */
  fun getAccessRights(): List<String>? = null

  /** Shipment details: the request's logistics slips, fetched afresh. */
  fun fetchShipmentDetails(requestId: Int?) = fetchRequestFor("fetchShipmentDetails", requestId)

  /** The request's status log, fetched afresh. */
  fun fetchServiceLog(requestId: Int?) = fetchRequestFor("fetchServiceLog", requestId)

  /**
   * Both public callers use the getConsumerServiceRequest endpoint; only the tag differs, and it
   * decides whether slips or logs are shown. IDs that are null, zero or negative return before
   * showProgress.
   */
  private fun fetchRequestFor(tag: String, requestId: Int?) {
    if (requestId == null || requestId <= 0) return
    view?.showProgress()
    val body: HashMap<String, Any> = HashMap()
    body["ConsumerServiceRequestID"] = requestId
    Subscriptions.add(ApiRequest.request(tag, alrelioRepository.getConsumerServiceRequest(body), baseView, this))
  }

  /**
   * With this tag every document is shown, while printDocuments keeps only the printable ones; the
   * tag carries that choice to handleDocuments.
   */
  fun fetchDocuments(requestId: Int?) = fetchRequestDocuments("fetchDocuments", requestId)

  /**
   * Takes the ID from the request.
   */
  fun printDocuments(request: ConsumerServiceRequest?) = fetchRequestDocuments("printDocuments", request?.consumerServiceRequestID)

  /**
   * Unlike fetchRequestFor, a null ID still sends the call, just without the
   * ConsumerServiceRequestID key.
   */
  private fun fetchRequestDocuments(tag: String, requestId: Int?) {
    view?.showProgress()
    val body: HashMap<String, Any> = HashMap()
    requestId?.let { body["ConsumerServiceRequestID"] = it }
    Subscriptions.add(ApiRequest.request(tag, alrelioRepository.getConsumerServiceRequestDocuments(body), baseView, this))
  }

  /** Puts the request's reference id on the clipboard and shows it. */
  fun copyReferenceId(referenceId: String?) {
    // A null or empty ID does nothing.
    if (referenceId.isNullOrEmpty()) return
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    // ReferenceID is the clip's label, and the toast shows the copied value.
    clipboard.setPrimaryClip(android.content.ClipData.newPlainText("ReferenceID", referenceId))
    view?.showToastMessage(referenceId, false)
  }

  /**
   * Returns one RequestAction per ServiceAction entry, in entries order. A textResId of 0 means
   * there is no string resource, so the text is empty and no lookup is made.
   */
  fun getCheckListItems(): List<RequestAction> =
      ServiceAction.entries.map { item ->
        val text = if (item.textResId != 0) AppResources.getString(item.textResId) else ""
        RequestAction(id = item.id, text = text)
      }

  /**
   * The status is always "Device handed over", and a non-null DeviceReturnTo is put into the body
   * as the object itself. The reply comes back under the updateConsumerServiceRequest tag and
   * reaches onRequestUpdated.
   */
  fun updateDeviceHandedOver(requestId: Int?, deviceReturnTo: DeviceReturnTo?){
    view?.showProgress()
    val body: HashMap<String, Any> = HashMap()
    requestId?.let{body["ConsumerServiceRequestID"] = it}
    body["Status"] = "Device handed over"
    deviceReturnTo?.let{body["DeviceReturnTo"] = it}
    ApiRequest.request("updateConsumerServiceRequest", alrelioRepository.updateConsumerServiceRequest(body), baseView, this)
  }

}
