/*
 * Requests a signed document for a service request from the server and shows the returned file.
 * execute stores the activity and reads the service request, document type and extras from the
 * caller's map, then picks one of three endpoints by document type. All three requests share one
 * callback object, which reads the activity field, so the field set in execute is what the
 * response handling uses. A successful result may show an email status toast and, when it carries
 * a non-empty file path, opens the file in an AlertDialogBuilder dialog. Failures, null data and
 * errors show toasts.
 */
package app.device.checks

import android.widget.Toast
import app.api.ResponseListener
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.di3.BaseActivity2
import app.document.AlertDialogBuilder
import app.util.ApiRequest
import app.util.ApiRequest.ApiCallbackAdapter
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AdvancePaymentReceiptData
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class DocumentPrintUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {
    /**
     * Set by execute and read by the callback and displayFile; it stays null until execute runs
     * with a non-null activity.
     */
    private var activity: BaseActivity2? = null
    private var consumerServiceRequest:ConsumerServiceRequest? = null
    private var documentType: PrintableDocumentType? = null

    /**
     * One callback instance serves all three requests, so it tells them apart by call tag.
     */
    private val callback = object : ApiCallbackAdapter() {
        override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
            hideLoader(activity)
            // Only the three tags sent by execute are handled; for any other tag the loader is
            // hidden and nothing else happens.
            when (callTag) {
                "fetchSignedJobsheet",
                "fetchSignedDeliveryReport",
                "fetchSignedAdvanceReceipt" -> {
                    val responseMap = response?.data as HashMap<String, Any?>?
                    openFileFromResult(responseMap)
                }
            }
        }

        // Null data is treated as a failure, and onFailure hides the loader again before showing
        // the server message.
        override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
            hideLoader(activity)
            onFailure(callTag, response, map)
        }

        // Shows the message from the server response as a toast; unlike onError, this override
        // does not call the super method.
        override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
            hideLoader(activity)
            activity?.alrelioToast(response?.msg,Toast.LENGTH_SHORT,true)
        }

        // Reads the keys MailEnabled, EmailStatus, Tag and FilePath. A result with a mail status
        // but no file path only shows the toast.
        private fun openFileFromResult(result: HashMap<String, Any?>?) {
            // Only an explicit true shows the email status; false or a missing key skips the
            // toast.
            val enabled =  result?.get("MailEnabled") as Boolean?
            if (enabled == true) {
                activity?.alrelioToast(result?.get("EmailStatus") as String?,Toast.LENGTH_SHORT,false)
            }
            val tag =  result?.get("Tag") as String?
            val filePath = result?.get("FilePath") as String?
            filePath?.run {
                // An empty path opens nothing, the same as a missing one.
                if (isNotEmpty()) displayFile(filePath, tag)
            }
        }

        override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
            super.onError(callTag, e, map)
            hideLoader(activity)
            activity?.alrelioToast(activity?.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT,true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(hashMap: HashMap<String, Any?>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // Returns silently, without a toast, when the activity or map is null, unlike the
        // missing-value checks below.
        if (activity == null || hashMap == null) return
        this.activity = activity

        // The service request is read under consumerServiceRequests and the type under
        // PrintableDocumentType; both are kept in fields as well as checked here.
        this.consumerServiceRequest = hashMap["consumerServiceRequests"] as ConsumerServiceRequest?
        this.documentType =  hashMap["PrintableDocumentType"] as PrintableDocumentType?
        val cr_ = consumerServiceRequest ?: run {
            activity.alrelioToast(activity.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT,false)
            return
        }
        val type = documentType?:run{
            activity.alrelioToast(activity.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT,false)
            return
        }

        // Extras are used only for the advance receipt, which needs its charge ID.
        val extras =  hashMap["Extras"] as HashMap<String, Any?>?

        val requestParams = buildRequestParams(cr_, hashMap)

        when (type) {
            PrintableDocumentType.JOB_SHEET -> ApiRequest.request(
                    "fetchSignedJobsheet",
                    activity.baseActivityComponent?.remoteDataSource?.fetchSignedJobsheet(requestParams),
                    activity.baseActivityComponent?.schedulerProvider,
                    callback
                )
            PrintableDocumentType.DELIVERY_REPORT -> ApiRequest.request(
                    "fetchSignedDeliveryReport",
                    activity.baseActivityComponent?.remoteDataSource?.fetchSignedDeliveryReport(requestParams),
                    activity.baseActivityComponent?.schedulerProvider,
                    callback
                )
            PrintableDocumentType.ADVANCE_RECEIPT -> {
                val advanceData = extras?.get("AdvancePaymentReceiptData") as AdvancePaymentReceiptData?
                requestParams["ChargeID"] = advanceData?.chargeID ?: -1
                ApiRequest.request(
                    "fetchSignedAdvanceReceipt",
                    activity.baseActivityComponent?.remoteDataSource?.fetchSignedAdvanceReceipt(requestParams),
                    activity.baseActivityComponent?.schedulerProvider,
                    callback
                )
            }
            else -> Unit
        }
    }

    /**
     * Builds a fresh map, so the request carries only these four keys, plus ChargeID for receipts,
     * and not the caller's whole map.
     */
    private fun buildRequestParams(crs: ConsumerServiceRequest?, hashMap: HashMap<String, Any?>?): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        // A null referenceId is sent as -1.
        map["ReferenceID"] = crs?.referenceId ?: -1
        map["Name"] = crs?.getJobSheetCCName()
        map["CustomerDigitalSignatureURL"] = hashMap?.get("CustomerDigitalSignatureURL") as String?
        map["UserDigitalSignatureURL"] = hashMap?.get("UserDigitalSignatureURL") as String?
        return map
    }

    /**
     * Does nothing when no activity has been stored.
     */
    private fun displayFile(filePath: String?,tag:String?) {
        val activity_ = activity ?: return
        AlertDialogBuilder(activity_, filePath,tag, true, null, null, null, null, true).apply {
            setFinishOnClose(true)
            setListener(activity_)
        }.show()
    }


}
