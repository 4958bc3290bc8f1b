package partlist

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.PartDetails
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Loads the parts available for the request's product at its service location.
 */
class AddPartPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as AddPartView

    fun loadRequest(request: ConsumerServiceRequest) {
        view.showProgress()
        val body = HashMap<String, Any>()
        request.consumerServiceRequestID?.let { body["ConsumerServiceRequestID"] = it }
        request.productID?.let { body["ProductID"] = it }
        request.serviceTypeID?.let { body["ServiceTypeID"] = it }
        request.partnerServiceLocationID?.let { body["PartnerServiceLocationID"] = it }
        subscriptions.add(ApiRequest.request("getParts", repository.getParts(body), schedulerProvider, this))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        view.showParts(response?.data as? List<PartDetails> ?: emptyList())
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onSuccess(tag, response, params)
    }
}
