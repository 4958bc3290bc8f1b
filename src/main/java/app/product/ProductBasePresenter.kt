/*
 * Abstract presenter base for the product screens, passing its repository, scheduler provider,
 * view and context straight to BasePresenter.
 */
package app.product

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BaseView2 as BaseView
import base.BasePresenter
import scheduler.SchedulerProvider
abstract class ProductBasePresenter(
    alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
    baseView: BaseView, context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
