package app.plan

import analytics.AnalyticsManager
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider2
import app.tradein.repository.AlrelioRepository

import android.content.Context

/**
 * Holds no members of its own; every constructor argument is passed unchanged to BasePresenter.
 */
abstract class SoldPlanPresenter2(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider2, baseView: BaseView2, context: Context, analyticsManager: AnalyticsManager) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
