package app.dmi

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

/**
 * Adds nothing over BasePresenter; it only narrows the repository argument to AlrelioRepository
 * for the presenters built on it.
 */
abstract class AlrelioBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
}
