/*
 * Adds nothing to BasePresenter; it is the abstract parent of inspection presenters and passes all
 * four constructor arguments straight through.
 */
package app.inspection

import base.BasePresenter
import base.BaseView2 as BaseView
import android.content.Context
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
abstract class BaseInspectionPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView, context: Context) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
