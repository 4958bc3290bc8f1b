package app.tradein.offer

import base.BasePresenter
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

/**
 * Adds no members of its own; every trade-in presenter shares the repository, scheduler, view and
 * context wiring of BasePresenter.
 */
abstract class BaseTradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /** The call to run again after a failure; null when there is none. */
    private var pendingCall: Runnable? = null

    fun clearPendingCall(call: Runnable?) {
        pendingCall = call
    }
}
