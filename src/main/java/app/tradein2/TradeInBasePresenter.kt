package app.tradein2

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider2
import android.content.Context
import app.tradein.repository.AlrelioRepository

/**
 * Shared parent for trade-in presenters; adds no behaviour of its own.
 */
abstract class TradeInBasePresenter constructor(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider2,
        baseView: BaseView2,
        context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
