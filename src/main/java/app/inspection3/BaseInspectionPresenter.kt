/*
 * Abstract base for inspection presenters that hands the repository, scheduler provider, view and
 * context to BasePresenter and adds no members.
 */
package app.inspection3

import base.BasePresenter
import base.BaseView2 as BaseView
import android.content.Context
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
abstract class BaseInspectionPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
                                      baseView: BaseView, context: Context)
  : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
