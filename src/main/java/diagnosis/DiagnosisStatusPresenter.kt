/*
 * Fetches diagnosis, video-diagnosis and diagnostics status and turns each reply into a call on a
 * DiagnosisStatusView. Each request method shows progress, builds a parameter map and starts an
 * ApiRequest under a call tag, and the callbacks switch on that tag. Successful replies are read
 * as maps by the two private handlers. Failures go through handleErrorResponse with a Runnable
 * that can later choose success or error from the status code.
 */
package diagnosis

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class DiagnosisStatusPresenter (alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context) : DiagnosisBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    private var view: DiagnosisStatusView? = null

    init {
        // Throws ClassCastException when baseView is not a DiagnosisStatusView.
        view = baseView as DiagnosisStatusView
    }

    /**
     * Only the getDiagnosticsStatus tag has an outcome here; other tags do nothing.
     */
    private fun navigateByStatusCode(statusCode: String, response: AlrelioResponse<*>?, presenter: DiagnosisStatusPresenter) {
        when (statusCode) {
            "getDiagnosticsStatus" -> {
                // the third segment of the dotted status code tells the outcome
                val parts = response?.getStatusCode()?.split("\\.".toRegex())?.dropLastWhile({ it.isEmpty() })?.toTypedArray()
                // Needs at least three dot-separated segments with a numeric third: A.B.3067 gives
                // success and A.B.3000 gives error. Trailing empty segments were dropped, so a
                // final dot keeps the index.
                if (parts?.get(2)?.toInt() == 3067) {
                    presenter.view?.showDiagnosisSuccess()
                } else {
                    presenter.view?.showDiagnosisError()
                }
            }
        }
    }

    /**
     * Captures tag and response so the status-code check can run later, when the receiver of this
     * Runnable calls it.
     */
    private fun createStatusRunnable(status: String, response: AlrelioResponse<*>?): Runnable {
        return Runnable { navigateByStatusCode(status, response, this) }
    }

    private fun handleVideoDiagnosisStatus(data: AlrelioResponse<*>?){
        // A null response or null data makes this cast throw.
        val responseMap: HashMap<String, Any> = data?.data as HashMap<String, Any>
        // InspectionStatus must be non-empty; a missing FailureMessage becomes an empty string.
        if (responseMap.containsKey("InspectionStatus") && responseMap["InspectionStatus"]?.toString()?.isNotEmpty() == true) {
            if (responseMap.containsKey("FailureMessage") && responseMap["FailureMessage"]?.toString()?.isNotEmpty() == true) {
                view?.showInspectionFailure(responseMap["InspectionStatus"] as String, responseMap["FailureMessage"] as String)
            } else view?.showInspectionFailure(responseMap["InspectionStatus"] as String, "")
        } else handleError(data)
    }

    /**
     * diagStatus is the key holding the status, DiagnosisStatus or DiagnosticStatus, depending on
     * the call.
     */
    private fun handleDiagnosisStatus(data: AlrelioResponse<*>?, diagStatus: String){
        val responseMap: HashMap<String,Any> = data?.data as HashMap<String, Any>

        if (responseMap.containsKey(diagStatus) && responseMap[diagStatus]?.toString()?.isNotEmpty() == true) {
            // The next else belongs to the inner IsCosmeticsCompleted check; the later else block
            // belongs to this UUID check.
            if(responseMap.containsKey("DiagnosisUUID") && responseMap["DiagnosisUUID"]?.toString()?.isNotEmpty() == true)
                if (responseMap.containsKey("IsCosmeticsCompleted") && responseMap["IsCosmeticsCompleted"] != null)
                    view?.showDiagnosisCompleted(responseMap[diagStatus] as String, responseMap["DiagnosisUUID"] as String, responseMap["IsCosmeticsCompleted"] as Boolean)
                else view?.showDiagnosisCompleted(responseMap[diagStatus] as String, responseMap["DiagnosisUUID"] as String, false)
            else {
                // Defaults: UUID becomes empty and IsCosmeticsCompleted false, so
                // {DiagnosisStatus: X, IsCosmeticsCompleted: true} gives showDiagnosisCompleted(X,
                // "", true).
                if (responseMap.containsKey("IsCosmeticsCompleted") && responseMap["IsCosmeticsCompleted"] != null)
                    view?.showDiagnosisCompleted(responseMap[diagStatus] as String, "", responseMap["IsCosmeticsCompleted"] as Boolean)
                else view?.showDiagnosisCompleted(responseMap[diagStatus] as String, "", false)
            }
        } else handleError(data)
    }

    /**
     * The QR code is only sent; the reply handler does not receive it.
     */
    fun requestDiagnosisStatus(tradeInRequestID: Int, qrCode: String) {
        view?.showProgress()
        val requestParams = HashMap<String, Any>()
        requestParams["TradeInRequestID"] = tradeInRequestID
        requestParams["QrCode"] = qrCode
        // Each request is added to compositeDisposable so it is disposed with the presenter.
        compositeDisposable.add(ApiRequest.request("getDiagnosisStatus", repository.getDiagnosisStatus(requestParams), schedulerProvider, this))
    }

    fun requestVideoDiagnosisStatus(docUUID: String, userDocumentID: Long){
        view?.showProgress()
        val requestParams = HashMap<String, Any>()
        requestParams["DocUUID"] = docUUID
        requestParams["UserDocumentID"] = userDocumentID
        compositeDisposable.add(ApiRequest.request("getVideoDiagnosisStatus", repository.getVideoDiagnosisStatus(requestParams), schedulerProvider, this))
    }

    fun requestDiagnosticsStatus(tradeInRequestID: Int?, diagnosticId:Int?, diagnosticType: String) {
        view?.showProgress()
        // Values are nullable here, so a missing ID is still put in the map, as null.
        val requestParams = HashMap<String, Any?>()
        requestParams["TradeInRequestID"] = tradeInRequestID
        requestParams["DiagnosticID"] = diagnosticId
        requestParams["DiagnosticType"] = diagnosticType
        compositeDisposable.add(ApiRequest.request("getDiagnosticsStatus", repository.getDiagnosticsStatus(requestParams), schedulerProvider, this))

    }



    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "getDiagnosisStatus" -> {
                handleDiagnosisStatus(response, "DiagnosisStatus")
            }
            "getVideoDiagnosisStatus" -> {
                handleVideoDiagnosisStatus(response)
            }
            "getDiagnosticsStatus" -> {
                handleDiagnosisStatus(response, "DiagnosticStatus")
            }
        }
    }


    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, extras: HashMap<String, Any?>?) {
        // On true, the bottom sheet and Runnable handle the code; the video tag then only hides
        // progress, while other tags also show the diagnosis error. On false, handleError takes
        // over.
        if (handleErrorResponse(response, view?.getBottomSheet(), createStatusRunnable(callTag, response))) {
            if (callTag == "getVideoDiagnosisStatus") view?.hideProgress()
            else {
                view?.hideProgress()
                view?.showDiagnosisError()
            }
        } else {
            view?.hideProgress()
            handleError(response)
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, extras: HashMap<String, Any?>?) {
        // Null data counts as a failure and takes the same path.
        onFailure(callTag, response, extras)
    }

    override fun onError(callTag: String, throwable: Throwable?, extras: HashMap<String, Any>?) {
        // As in onFailure, only the video tag skips showDiagnosisError.
        super.onError(callTag, throwable, extras)
        view?.hideProgress()
        if (callTag == "getVideoDiagnosisStatus") handleError(null)
        else {
            view?.showDiagnosisError()
            handleError(null)
        }
    }
}
