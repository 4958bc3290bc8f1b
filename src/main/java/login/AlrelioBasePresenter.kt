/*
 * Adapts nullable constructor arguments to BasePresenter: the repository and scheduler provider
 * are asserted with !!, so a null for either throws during construction, while the view, context
 * and analytics manager may stay null.
 */
package login

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import analytics.AnalyticsManager
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class AlrelioBasePresenter(
    alrelioRepository: AlrelioRepository?,
    schedulerProvider: SchedulerProvider?,
    baseView: BaseView2?,
    context: Context?,
    analyticsManager: AnalyticsManager?
) : BasePresenter(alrelioRepository!!, schedulerProvider!!, baseView, context, analyticsManager)
