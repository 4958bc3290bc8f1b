/*
 * Abstract base for the password presenter that forwards repository, scheduler, view and context
 * to BasePresenter unchanged and declares nothing else.
 */
package app.password

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class PasswordBasePresenter constructor(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView2,
        context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
