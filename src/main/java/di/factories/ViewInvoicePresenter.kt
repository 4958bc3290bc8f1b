/*
 * Presenter for an invoice screen that sends service-request calls through ApiRequest and reacts
 * to their results by call tag. Each request method builds a HashMap of parameters, names the call
 * with a tag string and adds the request to subscriptions. Results come back through onSuccess,
 * onFailure, onError or onSuccessWithNullData with the same tag, and the when branches map each
 * tag to view updates. A new call therefore needs its tag added to those branches. A successful
 * fulfilment call chains into fetchConsumerServiceRequest to reload the request.
 */
package di.factories

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.or
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.FaultActions
import com.alrelio.threesixty.data.models.PaymentDetail
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.viewInvoice.ViewInvoiceContract
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.ArrayList
import java.util.HashMap

class ViewInvoicePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseAlrelioPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * baseView must implement ViewInvoiceContract.View, because the as cast throws otherwise.
     */
    private var view: ViewInvoiceContract.View? = baseView as ViewInvoiceContract.View

    fun fetchFaultActions(requestId: Int?) {
        // The FetchReqFaultActions branch of each result callback hides this progress again.
        view?.showProgress()
        val hashMap = HashMap<String, Any>()
        // A null requestId leaves the key out instead of sending null.
        requestId?.let { hashMap["ConsumerServiceRequestID"] = it }
        // Like the other calls, this request is added to subscriptions.
        subscriptions.add(ApiRequest.request("FetchReqFaultActions", alrelioRepository.fetchRequestFaultActions(hashMap), baseView, this))
    }

    fun fetchConsumerServiceRequest(requestId: Int?) {
        // No progress indicator is shown for this call. Success shows the request details, and
        // failure or error shows a toast.
        view?.onPaymentFailed()
        val hashMap = HashMap<String, Any>()
        requestId?.let { hashMap["ConsumerServiceRequestID"] = it }
        hashMap["sendImagePath"] = 1
        subscriptions.add(ApiRequest.request("getConsumerServiceRequest", alrelioRepository.getConsumerServiceRequest(hashMap), baseView, this))
    }

    /**
     * This only builds the request; the caller subscribes to it. alrelioCash is always sent as 0.
     */
    fun updatePaymentDetails(requestId: Int?, consumerId: Long?): io.reactivex.rxjava3.core.Observable<AlrelioResponse<PaymentDetail>>? {
        val hashMap = HashMap<String, Any>()
        requestId?.let { hashMap["ConsumerServiceRequestID"] = it }
        hashMap["action"] = "update"
        // A null consumerId leaves ConsumerID out of the request.
        consumerId?.let { hashMap["ConsumerID"] = it }
        hashMap["alrelioCash"] = 0
        return alrelioRepository.getPay(hashMap)
    }

    fun updateRequestStatus(request: ConsumerServiceRequest?, status: String) {
        view?.showProgress()
        val hashMap = HashMap<String, Any>()
        // Sends 0 when the request or its id is null.
        hashMap["ConsumerServiceRequestID"] = getServiceRequestId(request)
        hashMap["Status"] = status
        // On success, the ServiceReqFulfilment branch refreshes the view and reloads the request
        // using the id returned in the response.
        subscriptions.add(ApiRequest.request("ServiceReqFulfilment", alrelioRepository.servicerequestFulfilment(hashMap), baseView, this))
    }

    private fun getServiceRequestId(request: ConsumerServiceRequest?): Long {
        return request?.consumerServiceRequestID?.toLong() ?: 0L
    }

    fun updateRequestStatusWithPaymentMode(request: ConsumerServiceRequest?, status: String, isCashPayment: Boolean) {
        view?.showProgress()
        val hashMap = HashMap<String, Any>()
        hashMap["ConsumerServiceRequestID"] = getServiceRequestId(request)
        // A non-cash payment sends no PaymentMode key, so the request then matches
        // updateRequestStatus.
        if (isCashPayment) {
            hashMap["PaymentMode"] = "Cash"
        }
        hashMap["Status"] = status
        subscriptions.add(ApiRequest.request("ServiceReqFulfilment", alrelioRepository.servicerequestFulfilment(hashMap), baseView, this))
    }

    /**
     * Calls super first, then runs onNoActionsFound for every tag before the tag-specific step.
     */
    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        view?.onNoActionsFound()
        when (callTag) {
            "ServiceReqFulfilment",
            "GenerateEstimate",
            "PaymentDetails",
            "doaRequestFulfilment",
            "AddOrUpdateActions",
            "FetchReqFaultActions" -> view?.hideProgress()

            "getConsumerServiceRequest" ->
                view?.showToastMessage(context.getString(R.string.no_data_available), true)
        }
    }

    /**
     * Unlike onError, this does not call super. The getConsumerServiceRequest toast shows the
     * message from the response, which may be null.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.onNoActionsFound()
        when (callTag) {
            "ServiceReqFulfilment",
            "GenerateEstimate",
            "PaymentDetails",
            "doaRequestFulfilment",
            "AddOrUpdateActions",
            "FetchReqFaultActions" -> view?.hideProgress()

            "getConsumerServiceRequest" ->
                view?.showToastMessage(response?.msg, true)
        }
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        // onNoActionsFound runs first for every tag, even for a successful fault-action fetch,
        // which then calls showActions.
        view?.onNoActionsFound()
        when (callTag) {
            "ServiceReqFulfilment",
            "doaRequestFulfilment" -> {
                view?.hideProgress()
                view?.refreshView()
                // The response data must be a ConsumerServiceRequest, because the as cast throws
                // otherwise. Its id, read through or with 0, is fetched again; for example, id
                // 4521 triggers getConsumerServiceRequest for 4521.
                fetchConsumerServiceRequest((response?.data as ConsumerServiceRequest).consumerServiceRequestID.or(0).get())
            }

            "PaymentDetails" -> {
                view?.hideProgress()
                // The response data must be a PaymentDetail here, because the as cast throws
                // otherwise.
                view?.onPaymentIDGenerated((response?.data as PaymentDetail).id)
            }

            "FetchReqFaultActions" -> {
                view?.hideProgress()
                // The safe cast turns missing or other data into an empty action list instead of
                // an exception.
                val faultActions = response?.data as? FaultActions
                view?.showActions(faultActions?.actions ?: ArrayList())
            }

            "getConsumerServiceRequest" ->
                view?.showRequestDetails(response?.data as ConsumerServiceRequest)
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        // A success with no data is handled as a failure. For getConsumerServiceRequest this
        // toasts the response message, and the other listed tags hide progress.
        onFailure(callTag, response, map)
    }
}
