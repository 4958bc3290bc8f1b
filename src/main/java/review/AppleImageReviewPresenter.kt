package review

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.tradein.models.DiagnosticType
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Sends the reviewed images to Apple's diagnostics and reads the diagnostics' status.
 */
class AppleImageReviewPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as AppleImageReviewView

    fun uploadDiagnosticImages(documents: List<AttachFile>, diagnosticId: Int, tradeInRequestId: Int, productUniqueId: String) {
        val images = documents.mapNotNull { file ->
            (file.fileUrl ?: file.filePath)?.let { hashMapOf<String, Any?>("Url" to it, "Tag" to file.tag, "FileName" to file.fileName) }
        }
        val body = hashMapOf<String, Any>(
            "DiagnosticID" to diagnosticId,
            "TradeInRequestID" to tradeInRequestId,
            "ProductUniqueID" to productUniqueId,
            "Images" to images
        )
        subscriptions.add(ApiRequest.request("uploadImages", repository.uploadImages(body), schedulerProvider, this))
    }

    fun fetchDiagnosisStatus(tradeInRequestId: Int, diagnosticId: Int) {
        view.showProgress()
        val body = hashMapOf<String, Any>(
            "TradeInRequestID" to tradeInRequestId,
            "DiagnosticID" to diagnosticId,
            "DiagnosticType" to DiagnosticType.COSMETIC.name
        )
        subscriptions.add(ApiRequest.request("getDiagnosticsStatus", repository.getDiagnosticsStatus(body), schedulerProvider, this))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        when (tag) {
            "uploadImages" -> view.onImagesUploadSuccess()
            "getDiagnosticsStatus" -> {
                val data = response?.data as? Map<String, Any?>
                val status = data?.get("DiagnosticStatus")?.toString()
                if (status.isNullOrEmpty()) onFailure(tag, response, params)
                else view.onDiagnosticStatus(status, data["DiagnosisUUID"]?.toString() ?: "", data["IsCosmeticsCompleted"] == true)
            }
        }
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        if (tag == "uploadImages") onSuccess(tag, response, params) else onFailure(tag, response, params)
    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        val message = response?.msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.message_error_occured)
        view.onReviewPageError(message, if (tag == "uploadImages") "uploadImages" else "getDiagnosticsStatus")
    }

    override fun onError(tag: String?, e: Throwable?, params: HashMap<String, Any>?) {
        onFailure(tag, null, params)
    }
}
