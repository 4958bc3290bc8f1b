/*
 * Generic presenter base that binds V to BaseView2 and passes repository, scheduler, view and
 * context to BasePresenter.
 */
package app.paytm

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class BaseAlrelioPresenter<V : BaseView2>(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: V,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
