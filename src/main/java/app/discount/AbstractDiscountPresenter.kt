package app.discount

import android.content.Context
import app.base.BasePresenter
import app.base.BaseView
import app.di.suppliers.SchedulerProvider
import app.tradein.repository.AlrelioRepository

/**
 * Common supertype for discount presenters. It passes every dependency straight to BasePresenter.
 */
abstract class AbstractDiscountPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView,  context: Context) :
    BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {


}
