/*
 * An abstract base for the inspection presenter that adds nothing of its own and passes all four
 * constructor arguments straight to BasePresenter.
 */
package inspectionrequest

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class BaseInspectionPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
