package rateus

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Rates a finished service request, then looks for the consumer's next request to rate.
 */
class RateUsPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as RateUsView

    fun loadProducts(customerReferenceId: String) {
        view.showProgress()
        val body = hashMapOf<String, Any>("CustomerReferenceID" to customerReferenceId)
        subscriptions.add(ApiRequest.request("getCsrDetailsByConsumerReference", repository.getCsrDetailsByConsumerReference(body), schedulerProvider, this))
    }

    fun submitRating(rating: Int, consumerServiceRequestId: Int, feedback: String, userProblems: String) {
        view.showProgress()
        val body = hashMapOf<String, Any>(
            "ConsumerServiceRequestID" to consumerServiceRequestId,
            "Rating" to rating,
            "Feedback" to feedback,
            "UserProblems" to userProblems
        )
        subscriptions.add(ApiRequest.request("rateServiceRequest", repository.rateServiceRequest(body), schedulerProvider, this))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        when (tag) {
            "getCsrDetailsByConsumerReference" -> view.onProductsLoaded(response?.data as? List<QuanoLio>)
            "rateServiceRequest" -> view.fetchProducts()
        }
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onSuccess(tag, response, params)
    }

    /** Without the list there is nothing more to rate: the flow goes on. */
    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        if (tag == "getCsrDetailsByConsumerReference") {
            view.hideProgress()
            view.goToNextScreen()
        } else super.onFailure(tag, response, params)
    }

    override fun onError(tag: String?, e: Throwable?, params: HashMap<String, Any>?) {
        if (tag == "getCsrDetailsByConsumerReference") {
            view.hideProgress()
            view.goToNextScreen()
        } else super.onError(tag, e, params)
    }
}
