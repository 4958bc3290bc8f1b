package app.tradein7

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * Gives trade-in presenters a common base type, and the end of a call's loading.
 */
abstract class TradeInPresenterBase(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /** Hides the progress; a failed call also shows the response's error. */
    fun setLoading(failed: Boolean, response: AlrelioResponse<*>?) {
        hideProgress()
        if (failed) handleFailure(response)
    }
}
