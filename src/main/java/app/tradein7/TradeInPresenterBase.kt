package app.tradein7

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider2
import app.tradein.repository.AlrelioRepository

/**
 * Adds nothing to BasePresenter; it gives trade-in presenters a common base type.
 */
abstract class TradeInPresenterBase(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider2,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
}
