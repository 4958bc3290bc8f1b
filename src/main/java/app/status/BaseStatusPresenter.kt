/*
 * Abstract status presenter that adds nothing of its own and passes a nullable context and its
 * other dependencies straight to BasePresenter.
 */
package app.status

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class BaseStatusPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context?
) :
    BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
