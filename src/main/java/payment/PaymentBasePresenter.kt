package payment

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository as AppRepository
/**
 * Unlike the wallet base, this takes non-null arguments, so null checks are left to the callers.
 */
abstract class PaymentBasePresenter(
    alrelioRepository: AppRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
