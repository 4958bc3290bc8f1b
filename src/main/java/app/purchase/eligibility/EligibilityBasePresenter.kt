/*
 * Declares an abstract presenter layer that adds nothing to BasePresenter and passes its four
 * constructor arguments straight through.
 */
package app.purchase.eligibility

import android.content.Context
import base.BasePresenter
import base.BaseView2 as BaseView
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
abstract class EligibilityBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
