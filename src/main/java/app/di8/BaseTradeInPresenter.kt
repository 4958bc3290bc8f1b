/*
 * Abstract presenter base for the trade-in screens that adds no members and passes its four
 * constructor arguments unchanged to BasePresenter.
 */
package app.di8

import android.content.Context
import base.BasePresenter
import base.BaseView2
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
abstract class BaseTradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
