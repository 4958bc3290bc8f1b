package findcustomer

import android.content.Context
import app.di3.BaseActivity2
import app.device.checks.HandlerFactory
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Looks the customer up through the "SearchConsumer" handler: the MMX flow answers with a
 * customer, the others with a consumer; no match, or an answer without data, is "not found".
 */
class FindCustomerPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as FindCustomerView

    /** The screen whose loading dialog the search handler shows. */
    private var activity: BaseActivity2? = null

    fun findCustomer(query: String, activity: BaseActivity2?) {
        this.activity = activity
        val params = hashMapOf<String, Any>("MobileNo" to query)
        HandlerFactory.createHandler(null, "SearchConsumer")?.handle(params, activity, this)
    }

    override fun hideProgress() {
        super.hideProgress()
        activity?.dismissLoadingDialog()
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        hideProgress()
        when (val data = response?.data) {
            is Customer -> view.onCustomerFound(data)
            is Consumer -> view.onConsumerFound(data)
            else -> view.onCustomerNotFound()
        }
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        hideProgress()
        view.onCustomerNotFound()
    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        hideProgress()
        view.onCustomerNotFound()
    }
}
