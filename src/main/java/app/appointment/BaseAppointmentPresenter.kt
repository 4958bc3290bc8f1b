/*
 * An empty abstract layer between BasePresenter and the appointment presenters. It passes the
 * repository, schedulers, view and context straight through.
 */
package app.appointment

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider

abstract class BaseAppointmentPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
