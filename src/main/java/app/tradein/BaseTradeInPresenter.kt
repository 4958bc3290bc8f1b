package app.tradein

import android.content.Context
import app.base.BasePresenter
import app.base.BaseView
import app.scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

/**
 * Shared base for trade-in presenters; it adds nothing to BasePresenter and only narrows the
 * constructor.
 */
abstract class BaseTradeInPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView, context: Context) :
    BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
