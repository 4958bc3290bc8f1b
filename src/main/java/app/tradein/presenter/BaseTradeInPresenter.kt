/*
 * Abstract base for trade-in presenters that adds no behaviour of its own and passes its
 * repository, scheduler, view and context unchanged to BasePresenter.
 */
package app.tradein.presenter

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class BaseTradeInPresenter constructor(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(
    alrelioRepository,
    schedulerProvider,
    baseView,
    context
)
