package app.inspection3

import app.base.BasePresenter
import app.base.BaseView
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.scheduler.SchedulerProvider2

/**
 * Shared parent for inspection presenters; it only forwards the repository, scheduler, view and
 * context to BasePresenter.
 */
abstract class BaseInspectionPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider2,
                                      baseView: BaseView, context: Context)
  : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
