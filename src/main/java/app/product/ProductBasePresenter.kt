package app.product

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.base.BaseView
import app.base.BasePresenter
import app.scheduler.SchedulerProvider

/**
 * Adds no members; product presenters share BasePresenter behaviour through this common supertype.
 */
abstract class ProductBasePresenter(
    alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
    baseView: BaseView, context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
