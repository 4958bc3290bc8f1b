package app.tradein8

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider2
import app.tradein.repository.AlrelioRepository

/**
 * Common parent for the trade-in presenters; declares nothing beyond what BasePresenter already
 * has.
 */
abstract class AlrelioBasePresenter(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider2,
        baseView: BaseView2,
        context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

}
