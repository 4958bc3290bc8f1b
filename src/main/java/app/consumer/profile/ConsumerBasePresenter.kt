/*
 * Declares an abstract presenter for consumer screens that takes the same four dependencies as
 * BasePresenter and passes them up unchanged, adding no members.
 */
package app.consumer.profile

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class ConsumerBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) :
    BasePresenter(
        alrelioRepository,
        schedulerProvider,
        baseView,
        context
    )
