/*
 * Gives trade-in presenters a shared abstract base. Unlike the sales-matrix base, it accepts a
 * nullable view and context before forwarding them to BasePresenter.
 */
package app.tradein6

import base.BasePresenter
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class TradeInBasePresenter constructor(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView?, context: Context?
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

}
