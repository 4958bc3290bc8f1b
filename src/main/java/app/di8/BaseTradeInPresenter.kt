package app.di8

import android.content.Context
import base.BasePresenter
import base.BaseView2
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider2
/**
 * Adds no behaviour and passes all four dependencies unchanged to BasePresenter.
 */
abstract class BaseTradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider2,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
