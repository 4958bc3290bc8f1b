/*
 * Sends two inspection updates through ApiRequest and reports their results to an InspectionView:
 * a status change with remarks, and an estimate approval with remarks. Each call carries a string
 * tag, and the callbacks use that tag to pick the view method to run. The tag strings must
 * therefore match exactly between the request methods and onSuccess and onSuccessWithNullData. The
 * view is the constructor's BaseView cast once in init.
 */
package app.inspection

import base.BaseView2 as BaseView
import android.content.Context
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
import app.util.ApiRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class InspectionPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView, context: Context) : BaseInspectionPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * Assigned in init. Passing a BaseView that is not an InspectionView throws ClassCastException
     * while the presenter is being constructed.
     */
    private var view: InspectionView?

    fun updateRequest(requestId: Int?, status: String, remarks: String) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        // A null request ID is sent as -1 rather than left out of the request.
        params["ConsumerServiceRequestID"] = requestId ?: -1
        params["Remarks"] = remarks
        params["Status"] = status
        // The tag "updateConsumerServiceRequest" is what onSuccess matches to call
        // onRequestUpdated.
        ApiRequest.request("updateConsumerServiceRequest",
                alrelioRepository.updateConsumerServiceRequest(params), schedulerProvider, this)
    }

    fun updateEstimate(requestId: Int?, remarks: String) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        params["ConsumerServiceRequestID"] = requestId ?: -1
        params["Remarks"] = remarks
        // IsApproved is always 1, so this call can only approve an estimate, never reject one.
        params["IsApproved"] = 1
        ApiRequest.request("UpdateEstimate", alrelioRepository.updateEstimation(params), schedulerProvider, this)
    }

    /**
     * Unknown tags do nothing after progress is hidden. For a request update, the cast expects
     * non-null data of type ConsumerServiceRequest.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "updateConsumerServiceRequest" -> view?.onRequestUpdated(response?.data as ConsumerServiceRequest)
            "UpdateEstimate" -> view?.onEstimateUpdated()
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view?.hideProgress()
        // An estimate approval needs no returned data, so null data still counts as success. For
        // any other tag, null data is routed to onFailure.
        if (callTag == "UpdateEstimate") {
            view?.onEstimateUpdated()
        } else onFailure(callTag, response, params)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // Every tag gets the same handling, with the same fixed arguments to the base class's
        // handleFailure.
        handleFailure(true, null)
    }

    override fun onError(callTag: String, e: Throwable?, params: HashMap<String, Any>?) {
        // The base class's error handling runs before the shared failure handling.
        super.onError(callTag, e, params)
        handleFailure(true, null)
    }

    init {
        this.view = baseView as InspectionView
    }
}
