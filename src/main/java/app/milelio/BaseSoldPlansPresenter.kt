/*
 * Abstract base for the sold-plans presenter: it declares nothing of its own and forwards the
 * repository, scheduler provider, view and context to BasePresenter.
 */
package app.milelio

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class BaseSoldPlansPresenter(alrelioRepository: AlrelioRepository,
                                          schedulerProvider: SchedulerProvider,
                                          baseView: BaseView2,
                                          context: Context)
    : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
