package tradein3

import analytics.AnalyticsManager
import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider2

/**
 * Intermediate base for trade-in presenters; adds nothing to BasePresenter beyond fixing the
 * constructor shape they share.
 */
abstract class TradeInBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider2,
    baseView: BaseView2,
    context: Context,
    analyticsManager: AnalyticsManager
) :
    BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager)
