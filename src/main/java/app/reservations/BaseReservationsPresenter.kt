package app.reservations

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider

/**
 * Base of the reservation presenters; [dataManager] is the repository they call.
 */
abstract class BaseReservationsPresenter(
    @JvmField protected val dataManager: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(dataManager, schedulerProvider, baseView, context)
