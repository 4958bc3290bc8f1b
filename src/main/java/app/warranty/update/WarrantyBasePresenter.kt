/*
 * Abstract base for warranty presenters; it passes the repository, scheduler, view and context
 * straight to BasePresenter and adds nothing else.
 */
package app.warranty.update

import android.content.Context
import base.BasePresenter
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
abstract class WarrantyBasePresenter(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView,
        context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
