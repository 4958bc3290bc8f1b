/*
 * Declares an abstract trade-in presenter base that adds no members and passes its repository,
 * scheduler, view and context to BasePresenter.
 */
package app.tradein.presenter3

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider

abstract class TradeInBasePresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView2: BaseView2?, context: Context?) : BasePresenter(alrelioRepository, schedulerProvider, baseView2, context)
