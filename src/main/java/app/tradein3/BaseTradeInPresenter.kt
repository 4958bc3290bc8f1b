package app.tradein3

import analytics.AnalyticsManager
import android.content.Context
import app.tradein.repository.AlrelioRepository

/**
 * Same as the other base presenter but also passes the analytics manager to the base.
 */
abstract class BaseTradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: app.SchedulerProvider,
    baseView: app.ui._BaseView,
    context: Context,
    analyticsManager: AnalyticsManager
) : app.ui._BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
