/*
 * Declares an abstract base for trade-in presenters that only hands its repository, scheduler,
 * view and context on to BasePresenter.
 */
package app.tradein

import android.content.Context
import base.BasePresenter
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class BaseTradeInPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView, context: Context) :
    BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
