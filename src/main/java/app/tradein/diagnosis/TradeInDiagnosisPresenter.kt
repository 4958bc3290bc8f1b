/*
 * Sends a request to start video diagnosis of a trade-in device and reports the outcome to a
 * TradeInDiagnosisView. startVideoDiagnosis builds the request body and keeps the user document id
 * in separate params. It hands the repository call to ApiRequest with the tag
 * "initiateVideoDiagnosis" and this presenter as the callback target. Every callback path hides
 * progress, and a success with or without data returns that stored document id to the view.
 */
package app.tradein.diagnosis

import android.content.Context
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class TradeInDiagnosisPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : TradeInBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Throws ClassCastException at construction if baseView is non-null but not a
     * TradeInDiagnosisView.
     */
    private var view: TradeInDiagnosisView? = baseView as TradeInDiagnosisView?

    fun startVideoDiagnosis(
        tradeInDeviceDetail: TradeInDeviceDetails?,
        file: AttachFile,
        deviceToken: String,
        userDocumentId: Long
    ) {
        val requestBody = HashMap<String, Any?>()
        requestBody["DeviceToken"] = deviceToken
        requestBody["ProductSubCategoryID"] = tradeInDeviceDetail?.product?.productSubCategoryID
        // Uses the trade-in request's product unique id first and falls back to the one on
        // quanoLio; the value is null if both are missing.
        requestBody["ProductUniqueID"] = tradeInDeviceDetail?.tradeInRequest?.productUniqueId ?: tradeInDeviceDetail?.quanoLio?.productUniqueID
        // Uses the file name, else the file path, else an empty string.
        requestBody["DocUUID"] = file.fileName ?: file.filePath ?: ""
        requestBody["UserDocumentID"] = userDocumentId
        requestBody["TradeInRequestID"] = tradeInDeviceDetail?.tradeInRequest?.tradeInRequestId
        // handed back to the callbacks so the document id can be reported on success
        val params = HashMap<String, Any?>()
        params["UserDocumentID"] = userDocumentId
        ApiRequest.createWithParams("initiateVideoDiagnosis", repository.initiateVideoDiagnosis(requestBody), schedulerProvider, this, params)
    }

    override fun onError(callTag: String, e: Throwable?, requestParams: HashMap<String, Any?>?) {
        super.onError(callTag, e, requestParams)
        view?.hideProgress()
        if (callTag == "initiateVideoDiagnosis")
            view?.showMessage(context.getString(2131953840), false)
    }

    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        requestParams: HashMap<String, Any?>?
    ) {
        // The handleFailure call that takes the bottom sheet runs first for every tag. Only when
        // it returns true for the diagnosis call does the view get the server message or the
        // fallback string resource, and then the plain handleFailure below is skipped.
        if (handleFailure(response, view?.getBottomSheet()) && callTag == "initiateVideoDiagnosis") {
            view?.showMessage(
                response?.msg ?: context.getString(2131953840),
                false
            )
            view?.hideProgress()
            return
        }
        view?.hideProgress()
        handleFailure(response)
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        requestParams: HashMap<String, Any?>?
    ) {
        view?.hideProgress()
        if (callTag == "initiateVideoDiagnosis") {
            view?.onDiagnosisInitiated(requestParams?.getOrDefault("UserDocumentID", 0) as Long)
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        requestParams: HashMap<String, Any?>?
    ) {
        // Starting a diagnosis with no data in the reply still counts as success, and other tags
        // are handled as failures.
        if (callTag == "initiateVideoDiagnosis") {
            view?.hideProgress()
            view?.onDiagnosisInitiated(requestParams?.getOrDefault("UserDocumentID", 0) as Long)
        } else onFailure(callTag, response, requestParams)
    }

}
