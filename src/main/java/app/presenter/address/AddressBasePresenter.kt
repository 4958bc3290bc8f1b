/*
 * Abstract presenter for the address flow that adds nothing of its own, passing the repository,
 * scheduler provider, view and context to BasePresenter.
 */
package app.presenter.address

import base.BasePresenter
import base.BaseView2

import android.content.Context

import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider

abstract class AddressBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
