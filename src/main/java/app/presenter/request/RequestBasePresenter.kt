/*
 * Abstract presenter for the request flow that adds no behaviour, only forwarding the repository,
 * scheduler provider, view and context to BasePresenter.
 */
package app.presenter.request

import base.BasePresenter
import base.BaseView2

import android.content.Context

import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider

abstract class RequestBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
