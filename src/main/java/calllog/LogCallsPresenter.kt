package calllog

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.CallStatus
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Loads the call outcomes to choose from and logs a call against the service request.
 */
class LogCallsPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as LogCallsView

    fun loadCallStatus() {
        view.showProgress()
        subscriptions.add(ApiRequest.request("getCallStatus", repository.getCallStatus(HashMap()), schedulerProvider, this))
    }

    /** [callLog] holds the outcome fields (connected, reason, remarks) sent with the call. */
    fun logCall(phoneNumber: String, consumerId: Long, consumerServiceRequestId: Int, callLog: Map<String, Any?>?) {
        view.showProgress()
        val body = hashMapOf<String, Any>(
            "PhoneNumber" to phoneNumber,
            "ConsumerID" to consumerId,
            "ConsumerServiceRequestID" to consumerServiceRequestId
        )
        callLog?.forEach { (key, value) -> if (value != null) body[key] = value }
        subscriptions.add(ApiRequest.request("addCallLog", repository.addCallLog(body), schedulerProvider, this))
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        when (tag) {
            "getCallStatus" -> (response?.data as? CallStatus)?.let { view.setCallStatus(it) }
            "addCallLog" -> {
                response?.msg?.takeIf { it.isNotEmpty() }?.let { view.showToastMessage(it, false) }
                view.close()
            }
        }
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onSuccess(tag, response, params)
    }
}
