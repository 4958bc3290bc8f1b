/*
 * An abstract layer over BasePresenter that hands the repository, scheduler, view and context
 * through unchanged and declares no members of its own; ServiceEstimatePresenter extends it.
 */
package app.discount

import android.content.Context
import base.BasePresenter
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class AbstractDiscountPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView,  context: Context) :
    BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {


}
