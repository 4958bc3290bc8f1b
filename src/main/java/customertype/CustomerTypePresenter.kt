package customertype

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * The customer type screen's presenter: the screen books its request through ScheduleSlotHandler
 * and uses this one only to drop requests when it goes.
 */
class CustomerTypePresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        hideProgress()
    }
}
