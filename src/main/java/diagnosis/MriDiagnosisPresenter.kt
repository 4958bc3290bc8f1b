/*
 * Requests diagnosis or MRI diagnostics status and shows the result on an MriDiagnosisView.
 * requestDiagnosisStatus also sends its parameters as extras, so onSuccess can pass the QR code on
 * to showMriResult; the diagnostics request passes an empty QR code instead. Failures and errors
 * end with progress hidden and showDiagnosisError. The exception is when handleErrorResponse
 * returns false, in which case handleError takes over instead.
 */
package diagnosis

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.tradein.models.DiagnosticType
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class MriDiagnosisPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context) : TradeInBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Cast at construction; a base view that is not an MriDiagnosisView throws ClassCastException.
     */
    private var view: MriDiagnosisView? = baseView as MriDiagnosisView


    private fun navigateByStatusCode(statusCode: String, response: AlrelioResponse<*>?, presenter: MriDiagnosisPresenter) {
        when (statusCode) {
            "getDiagnosticsStatus" -> {
                // the third segment of the dotted status code tells the outcome
                val parts = response?.getStatusCode()?.split("\\.".toRegex())?.dropLastWhile({ it.isEmpty() })?.toTypedArray()
                // Same rule as the general presenter: parts[2] must exist and be numeric; A.B.3067
                // gives success and any other number gives error.
                if (parts?.get(2)?.toInt() == 3067) {
                    presenter.view?.showDiagnosisSuccess()
                } else {
                    presenter.view?.showDiagnosisError()
                }
            }
        }
    }



    private fun createStatusRunnable(status: String, response: AlrelioResponse<*>?): Runnable {
        return Runnable { navigateByStatusCode(status, response, this) }
    }

    /**
     * The status key must be non-empty, and a missing DiagnosisUUID becomes an empty string, so
     * {DiagnosticStatus: X} on the diagnostics call gives showMriResult(X, "", ""). Null response
     * data makes the map cast throw.
     */
    private fun handleMriStatus(data: AlrelioResponse<*>?, qrCode: String, diagStatus: String){
        val responseMap: HashMap<String,Any> = data?.data as HashMap<String, Any>

        if (responseMap.containsKey(diagStatus) && responseMap[diagStatus] != null && responseMap[diagStatus]?.toString()?.isNotEmpty() == true) {
            if(responseMap.containsKey("DiagnosisUUID") && responseMap["DiagnosisUUID"]?.toString()?.isNotEmpty() == true)
                view?.showMriResult(responseMap[diagStatus] as String, qrCode, responseMap["DiagnosisUUID"] as String)
            else view?.showMriResult(responseMap[diagStatus] as String, qrCode, "")
        } else handleError(data)
    }

    fun requestDiagnosisStatus(tradeInRequestID: Int, qrCode: String) {
        view?.showProgress()
        val requestParams = HashMap<String, Any>()
        requestParams["TradeInRequestID"] = tradeInRequestID
        requestParams["QrCode"] = qrCode
        // executeWithExtras hands requestParams back as extras, which is where onSuccess reads
        // QrCode.
        compositeDisposable.add(ApiRequest.executeWithExtras(
                "getDiagnosisStatus",
                repository.getDiagnosisStatus(requestParams),
                schedulerProvider,
                this,
                requestParams
        ))
    }

    fun requestDiagnosticsStatus(tradeInRequestID: Int?, diagnosticId:Int?){
        view?.showProgress()
        val requestParams = HashMap<String, Any?>()
        requestParams["TradeInRequestID"] = tradeInRequestID
        requestParams["DiagnosticID"] = diagnosticId
        // The type is fixed to MRI, unlike the general presenter, which takes it as an argument.
        requestParams["DiagnosticType"] = DiagnosticType.MRI
        compositeDisposable.add(ApiRequest.request("getDiagnosticsStatus", repository.getDiagnosticsStatus(requestParams), schedulerProvider, this))
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "getDiagnosisStatus" -> {
                // With null extras, nothing is shown beyond hiding progress.
                extras?.let { handleMriStatus(response, it["QrCode"] as String, "DiagnosisStatus") }
            }
           "getDiagnosticsStatus" -> {
                handleMriStatus(response, "", "DiagnosticStatus")
            }
        }
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, extras: HashMap<String, Any?>?) {
        // A true result means the bottom sheet and Runnable took over, yet the screen still gets
        // the generic error for every tag.
        if (handleErrorResponse(response, view?.getBottomSheet(), createStatusRunnable(callTag, response))) {
            // Progress is hidden in this branch too, as in the else branch and onError.
            view?.hideProgress()
            view?.showDiagnosisError()
        } else {
            view?.hideProgress()
            handleError(response)
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, extras: HashMap<String, Any?>?) {
        // Null data is handled exactly like a failure.
        onFailure(callTag, response, extras)
    }

    override fun onError(callTag: String, throwable: Throwable?, extras: HashMap<String, Any>?) {
        // Unlike the general presenter, every tag shows showDiagnosisError here.
        super.onError(callTag, throwable, extras)
        view?.hideProgress()
        view?.showDiagnosisError()
        handleError(null)
    }
}
