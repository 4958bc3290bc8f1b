/*
 * Gives the sales-matrix presenters a shared abstract base that only forwards the repository,
 * scheduler provider, view and context to BasePresenter.
 */
package app.dmi3

import base.BasePresenter
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class SalesMatrixBasePresenter constructor(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView, context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

}
