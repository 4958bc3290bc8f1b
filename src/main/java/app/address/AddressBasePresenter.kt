/*
 * Abstract base for the address presenter that only forwards its repository, scheduler, view and
 * context to BasePresenter, adding no members.
 */
package app.address

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class AddressBasePresenter constructor(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView2,
        context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
