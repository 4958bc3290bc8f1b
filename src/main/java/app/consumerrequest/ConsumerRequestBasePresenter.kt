/*
 * Abstract presenter base for the consumer request screen; it passes the repository, scheduler
 * provider, view and context unchanged to BasePresenter and adds nothing.
 */
package app.consumerrequest

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
abstract class ConsumerRequestBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
