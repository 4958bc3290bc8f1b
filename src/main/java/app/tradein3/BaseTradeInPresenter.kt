package app.tradein3

import scheduler.SchedulerProvider
import analytics.AnalyticsManager
import android.content.Context
import app.tradein.repository.AlrelioRepository

/**
 * Same as the other base presenter but also passes the analytics manager to the base.
 */
abstract class BaseTradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: scheduler.SchedulerProvider,
    baseView: base.BaseView2,
    context: Context,
    analyticsManager: AnalyticsManager
) : base.BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {

    /**
     * Ends a request: hides the progress and, for a failed answer, shows its message (an error
     * without an answer has had its message from onError already).
     */
    fun handleResult(isError: Boolean, response: com.alrelio.threesixty.webservice.model.AlrelioResponse<*>?) {
        if (isError && response != null) handleFailure(response) else hideProgress()
    }
}
