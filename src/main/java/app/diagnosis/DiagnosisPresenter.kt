/*
 * Fetches diagnostics for one service request and passes the result to a DiagnosisView.
 * fetchGsxDiagnostics shows progress and starts a tagged request through ApiRequest. The outcome
 * comes back through the BasePresenter callbacks. Success with data shows the result, while
 * errors, failures and null data all end in handleFailure.
 */
package app.diagnosis

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.DiagnosisResultData
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class DiagnosisPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) :
    BaseDiagnosisPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The cast runs at construction, so a view that is not a DiagnosisView throws when the
     * presenter is built.
     */
    private var view: DiagnosisView? = baseView as DiagnosisView

    fun fetchGsxDiagnostics(
        consumerServiceRequestID: Int?,
        serialNumber: String?,
        status: String?
    ) {

        view?.showProgress()

        // Null arguments stay in the map as null values rather than being left out.
        val body = HashMap<String, Any?>()
        body["serialNumber"] = serialNumber
        body["ConsumerServiceRequestID"] = consumerServiceRequestID
        body["Status"] = status

        // As in the status presenter, the returned subscription is added to disposables.
        disposables.add(ApiRequest.request(
            "fetchGsxDiagnosticsData",
            alrelioRepository.fetchDiagnosticsData(body),
            schedulerProvider,
            this
        ))
    }

    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        handleFailure(true, null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        handleFailure(true, response)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {

        view?.hideProgress()

        // The tag must equal the one passed to ApiRequest in fetchGsxDiagnostics; any other tag
        // only hides progress.
        if (callTag == "fetchGsxDiagnosticsData") {
            view?.showDiagnosisResult(response?.data as DiagnosisResultData)
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        onFailure(callTag, response, map)
    }

}
