package approval

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.tradein.models.CompareRequest
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Loads a requote's comparison and device details for the store, and completes it once the store
 * has confirmed it.
 */
class RequoteApprovalPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as RequoteApprovalView

    private fun body(referenceId: String, userId: Long?) = hashMapOf<String, Any>(
        "TradeInReferenceID" to referenceId,
        "Flow" to "TRADE_IN"
    ).apply { userId?.let { put("UserID", it) } }

    fun loadDetails(referenceId: String, userId: Long) {
        view.showProgress()
        subscriptions.add(ApiRequest.request("getComparison", repository.getComparison(body(referenceId, userId)), schedulerProvider, this))
    }

    fun loadGarmevo(referenceId: String, userId: Long) {
        view.showProgress()
        subscriptions.add(ApiRequest.request("getDetails", repository.getDetails(body(referenceId, userId)), schedulerProvider, this))
    }

    fun notifyConfirmed(referenceId: String) {
        view.showProgress()
        subscriptions.add(ApiRequest.request("completeGarmevo", repository.completeGarmevo(body(referenceId, null)), schedulerProvider, this))
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        when (tag) {
            "getComparison" -> (response?.data as? CompareRequest)?.let { view.showRequestComparison(it) }
            "getDetails" -> (response?.data as? GarmevoDeviceDetails)?.let { view.showDeviceDetails(it) }
            "completeGarmevo" -> view.showAcceptedDialog()
        }
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        if (tag == "completeGarmevo") onSuccess(tag, response, params) else onFailure(tag, response, params)
    }

    /** Without the comparison or the details the screen has nothing to show: it closes. */
    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        val message = response?.msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.message_error_occured)
        if (tag == "completeGarmevo") view.showErrorMessage(message) else view.showMessageAndFinish(message)
    }

    override fun onError(tag: String?, e: Throwable?, params: HashMap<String, Any>?) {
        onFailure(tag, null, params)
    }
}
