/*
 * Runs an inspection flow made of three calls: fetching issues for a product, raising a carry-in
 * service request and submitting attached documents. Each call is sent through ApiRequest under a
 * string tag, and the request is added to the inherited subscriptions. The callbacks switch on
 * that tag. The documents tag ends in onDocumentsSubmitted in every callback, including on thrown
 * errors, while the other two tags report problems through showError. The view is held as
 * nullable, so each call on it is skipped when it is absent.
 */
package inspectionrequest

import base.BaseView2
import scheduler.SchedulerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.Issue
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import gallery.ListItem
import logging.Logger

/**
 * Presenter for handling Docs upload and Inspection request
 */
class InspectionPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseInspectionPresenter(alrelioRepository, schedulerProvider, baseView, context) {

  /**
   * A cast with "as" to a nullable type still throws if baseView is non-null and of another type.
   */
  private var view: InspectionView? = baseView as InspectionView?

  override fun onSuccessWithNullData(
      callTag: String,
      response: AlrelioResponse<*>?,
      stateId: HashMap<String, Any?>?
  ) {
    view?.hideProgress()
    when (callTag) {
      "submitRequestDocs" -> {
        view?.onDocumentsSubmitted(
            response?.isSuccess ?: false, response?.msg ?: ""
        )
      }
      "getIssues" -> {
        // An issues reply without data still reaches the view, passed as null.
        view?.showIssues(null)
      }
      "RaiseCarryInRequest" -> {
        // A carry-in reply without data counts as an error and shows the generic message, because
        // the empty string sends showError to its fallback.
        showError("")
      }
    }
  }

  override fun onSuccess(
      callTag: String,
      response: AlrelioResponse<*>?,
      stateId: HashMap<String, Any?>?
  ) {
    view?.hideProgress()
    when (callTag) {
      "submitRequestDocs" -> {
        view?.onDocumentsSubmitted(
            response?.isSuccess ?: false, response?.msg ?: ""
        )
      }
      "RaiseCarryInRequest" -> {
        view?.showRequestRaised(response?.data as ConsumerServiceRequest)
      }
      "getIssues" -> {
        dispatchIssues(response?.data as ArrayList<Issue>?)
      }
    }
  }

  private fun dispatchIssues(data: ArrayList<Issue>?) {
    // A null list shows nothing, and progress has already been hidden by onSuccess.
    data?.let {
      // Build the list off the main thread, then deliver it on the main thread
      CoroutineScope(Dispatchers.IO).launch {
        // The view receives this grouped list rather than the raw issues.
        val list: ArrayList<ListItem> = AppUtils.groupIssuesByCategory(data)
        withContext(Dispatchers.Main) {
          view?.showIssues(list)
        }
      }
    }
  }

  override fun onFailure(
      callTag: String,
      response: AlrelioResponse<*>?,
      stateId: HashMap<String, Any?>?
  ) {
    view?.hideProgress()

    when (callTag) {
      "submitRequestDocs" -> {
        view?.onDocumentsSubmitted(
            response?.isSuccess ?: false, response?.msg ?: ""
        )
      }

      "RaiseCarryInRequest", "getIssues" -> {
        // For these two tags, a missing server message falls back to the generic text through
        // showError.
        showError(response?.msg ?: "")
      }
    }
  }

  override fun onError(callTag: String, e: Throwable?, stateId: HashMap<String, Any?>?) {
    super.onError(callTag, e, stateId)
    view?.hideProgress()
    // A documents error reports failure with an empty message and no toast, then returns so that
    // showError is not also called.
    if ("submitRequestDocs" == callTag) {
      view?.onDocumentsSubmitted(
          false, ""
      )
      return
    }
    showError("")

  }

  /**
   * An empty input means there is no server text, so the generic resource string is shown instead.
   */
  private fun showError(msg: String) {
    view?.showToastMessage(
        if (msg.isEmpty()) context.getString(R.string.something_went_wrong) else msg, true
    )
  }

  fun fetchIssues(subCategoryId: Int?, brandId: Int?) {
    view?.showProgress()
    val headers = hashMapOf<String, Any?>()
    // Each header is set only when its id is non-null, so with both ids null the request goes out
    // with an empty map.
    subCategoryId?.let {
      headers["ProductSubCategoryID"] = it
    }
    brandId?.let {
      headers["BrandID"] = it
    }

    subscriptions.add(
        ApiRequest.requestWithCallbackHook(
            "getIssues", alrelioRepository.getIssues(headers), baseView, this,
            subscriptions
        )
    )
  }

  fun raiseCarryInRequest(request: ConsumerServiceRequest?) {
    // A null request is ignored: no message is shown and nothing is sent.
    request?.let {
      view?.showMessage(context.getString(R.string.submitting_your_request))
      // The keys filled in directly below are sent even when their values are null. Only the
      // fields checked further down are left out when absent.
      val postData = HashMap<String, Any?>()
      postData["BrandID"] = request.brandID
      postData["ConsumerID"] = request.consumerID
      postData["ConsumerServiceRequestID"] = request.consumerServiceRequestID
      postData["IsUnderWarranty"] = request.isUnderWarranty
      postData["PartnerServiceLocationID"] = request.partnerServiceLocationID
      postData["ProductID"] = request.productID
      postData["ProductSubCategoryID"] = request.productSubCategoryID
      postData["ScheduledDateTime"] = request.scheduledDateTime
      postData["ScheduledFromTime"] = request.scheduledFromTime
      postData["ScheduledToTime"] = request.scheduledToTime
      postData["ServiceRequestType"] = request.serviceRequestType
      postData["ServiceTypeID"] = request.serviceTypeID
      postData["AlternateUniqueKey"] = request.alternateUniqueKey
      postData["Issues"] = request.issue //issue array
      postData["noAddress"] = request.noAddress
      postData["IsNonPartner"] = request.isNonPartner
      postData["ProductUniqueID"] = request.productUniqueId
      postData["walkin"] = request.walkin
      postData["Documents"] = request.documents
      postData["QuanoLioID"] = request.quanoLioID
      postData["Token"] = request.token
      postData["TokenID"] = request.tokenID
      postData["Description"] = request.description
      postData["Address"] = request.address
      postData["Landmark"] = request.landmark
      postData["Lat"] = request.lat
      postData["Lng"] = request.lng
      postData["Zipcode"] = request.zipCode
      postData["ConsumerFavouriteLocationID"] = request.consumerFavoriteLocationID
      // This key is added only when a value is stored under it in Hawk; otherwise it is absent
      // from the request.
      Hawk.get<Boolean>("IsVerificationSkipped")?.let {
        postData["IsVerificationSkipped"] =
            it
      }
      // City and State are each sent only when non-empty, so a null or empty string leaves the key
      // out.
      if (!request.city.isNullOrEmpty()) {
        postData["City"] = request.city
      }
      if (!request.state.isNullOrEmpty()) {
        postData["State"] = request.state
      }
      // StateID is sent only when it is positive: 0 or -1 is dropped, while 5 is sent.
      request.stateId?.let { id ->
        if (id > 0) {
          postData["StateID"] = request.stateId
        }
      }

      subscriptions.add(
          ApiRequest.requestWithCallbackHook(
              "RaiseCarryInRequest", alrelioRepository.carryinRequest(
              postData
          ), baseView, this,
              subscriptions
          )
      )
    }
  }

  /**
   * This method submits the request doc call
   */
  fun submitRequestDocs(files: ArrayList<AttachFile>) {
    Logger.log("submitRequestDoc called")
    view?.showMessage(context.getString(R.string.submitting_your_request))
    // The body wraps the whole file list under a single updatedData key, and with no files an
    // empty list is still sent.
    var postData = HashMap<String, Any?>()
    val updatedData = arrayListOf<HashMap<String, Any?>>()
    // Every attached file is sent, each as an entry of updatedData.
    files.forEach {
      val attachFile = hashMapOf<String, Any?>()
      attachFile["ConsumerServiceRequestID"] = it.consumerServiceRequestId
      // DocumentID is always 0 for each submitted entry.
      attachFile["DocumentID"] = 0
      attachFile["FileName"] = it.fileName
      attachFile["FilePath"] = it.filePath
      attachFile["FileUrl"] = it.fileUrl
      attachFile["localFilePath"] = it.localFilePath
      attachFile["isUploading"] = it.isUploading
      attachFile["Type"] = it.type

      updatedData.add(attachFile)
    }
    postData["updatedData"] = updatedData
    subscriptions.add(
        ApiRequest.request("submitRequestDocs", alrelioRepository.addDocsForDS(postData), baseView, this)
    )
  }


}
