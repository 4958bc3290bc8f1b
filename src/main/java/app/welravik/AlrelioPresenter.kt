/*
 * Abstract presenter base that unwraps its nullable repository and scheduler with !!, so a null
 * for either throws at construction.
 */
package app.welravik

import base.BasePresenter
import base.BaseView2
import android.content.Context
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider

abstract class AlrelioPresenter(alrelioRepository: AlrelioRepository?, schedulerProvider: SchedulerProvider?, baseView: BaseView2?, context: Context?) : BasePresenter(alrelioRepository!!, schedulerProvider!!, baseView, context) {
}
