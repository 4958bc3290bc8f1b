package app.tradein2

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * Shared parent for trade-in presenters; adds no behaviour of its own.
 */
abstract class TradeInBasePresenter constructor(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView2,
        context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /** The retry offered for the last failed request; null when there is none. */
    private var retryAction: Runnable? = null

    fun setRetryAction(action: Runnable?) {
        retryAction = action
    }

    /** Logs a request's answer to analytics, as an error or a success. */
    fun trackResponse(isError: Boolean, response: AlrelioResponse<*>?) {
        analyticsManager?.logEvent(
            if (isError) "api_error" else "api_success",
            hashMapOf("message" to response?.msg)
        )
    }
}
