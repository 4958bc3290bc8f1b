package app.tradein.offer

import app.base.BasePresenter
import app.base.BaseView
import app.scheduler.SchedulerProvider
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
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
