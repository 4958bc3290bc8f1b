/*
 * Abstract presenter that adds no members to BasePresenter; its constructor only forwards the
 * repository, scheduler, view, context and analytics manager to the base class for
 * MileLioPresenter to extend.
 */
package app.dalmevex

import android.content.Context
import analytics.AnalyticsManager
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class BaseMileLioPresenter(
    alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
    baseView: BaseView2, context: Context,
    analyticsManager: AnalyticsManager
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {
}
