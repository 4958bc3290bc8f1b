/*
 * Abstract base for trade-in presenters; it only passes the repository, scheduler, view and
 * context to BasePresenter unchanged.
 */
package app.tradein.diagnosis

import android.content.Context
import base.BasePresenter
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
abstract class TradeInBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
