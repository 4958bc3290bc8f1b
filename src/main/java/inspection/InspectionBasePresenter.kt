/*
 * Adds an abstract layer over BasePresenter for inspection screens, passing repository, scheduler,
 * view and context straight through without adding members.
 */
package inspection

import base.BaseView2
import base.BasePresenter
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class InspectionBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
