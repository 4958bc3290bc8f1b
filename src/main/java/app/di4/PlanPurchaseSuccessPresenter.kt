package app.di4

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Sends the payment link of an offline plan again.
 */
class PlanPurchaseSuccessPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as PlanPurchaseSuccessView

    fun sendPaymentLink(offlinePlanId: Double?) {
        view.showProgress()
        val body = hashMapOf<String, Any>("OfflinePlanID" to (offlinePlanId ?: 0.0))
        subscriptions.add(ApiRequest.request("resendPaymentLink", repository.resendPaymentLink(body), schedulerProvider, this))
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        view.showMessage(response?.msg)
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onSuccess(tag, response, params)
    }
}
