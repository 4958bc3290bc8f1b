/*
 * An abstract layer with no members of its own; it passes repository, scheduler, view and context
 * straight to BasePresenter.
 */
package diagnosis

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class DiagnosisBasePresenter(alrelioRepository : AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context)
    : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
