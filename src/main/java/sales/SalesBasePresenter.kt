/*
 * Abstract presenter for sales screens that adds nothing itself and passes the repository,
 * scheduler, view and context unchanged to BasePresenter.
 */
package sales

import android.content.Context
import base.BasePresenter
import base.BaseView2
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider

abstract class SalesBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
