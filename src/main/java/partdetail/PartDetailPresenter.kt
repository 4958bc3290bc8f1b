package partdetail

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.PartDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Adds a part to the request's estimate.
 */
class PartDetailPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as PartDetailView

    fun submit(
        consumerServiceRequestId: Int,
        serviceTypeId: Int,
        partnerServiceLocationId: String,
        details: PartDetails,
        isOriginal: Boolean,
        isNew: Boolean
    ) {
        view.showProgress()
        val body = hashMapOf<String, Any>(
            "ConsumerServiceRequestID" to consumerServiceRequestId,
            "ServiceTypeID" to serviceTypeId,
            "PartnerServiceLocationID" to partnerServiceLocationId,
            "Parts" to arrayListOf(details),
            "IsOriginal" to isOriginal,
            "IsNew" to isNew
        )
        subscriptions.add(ApiRequest.request("updateEstimation", repository.updateEstimation(body), schedulerProvider, this))
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        view.onDetailSaved()
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onSuccess(tag, response, params)
    }
}
