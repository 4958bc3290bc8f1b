/*
 * Gives the payment presenters a common abstract base that passes the repository, scheduler
 * provider, view and context straight to BasePresenter.
 */
package app.payment3

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class AlrelioPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
}
