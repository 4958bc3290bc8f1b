package app.counter

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Counter
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Lists the counters of a service location and assigns the chosen one to the user.
 */
class ChooseCounterPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as ChooseCounterView

    fun loadCounters(partnerServiceLocationId: Int) {
        view.showProgressMessage(getString(R.string.loading_message))
        val body = hashMapOf<String, Any>("PartnerServiceLocationID" to partnerServiceLocationId)
        subscriptions.add(ApiRequest.request("getCounters", repository.getCounters(body), schedulerProvider, this))
    }

    fun assignCounter(counterId: Int, counterName: String?, userId: Long, partnerServiceLocationId: Int) {
        view.showProgressMessage(getString(R.string.loading_message))
        val body = hashMapOf<String, Any>(
            "UserID" to userId,
            "Status" to "assign",
            "PartnerServiceLocationID" to partnerServiceLocationId,
            "CounterID" to counterId
        )
        counterName?.let { body["CounterName"] = it }
        subscriptions.add(ApiRequest.request("updateCounter", repository.updateCounter(body), schedulerProvider, this))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        when (tag) {
            "getCounters" -> view.showCounters(response?.data as? ArrayList<Counter> ?: ArrayList())
            "updateCounter" -> view.onCounterAssigned()
        }
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onSuccess(tag, response, params)
    }
}
