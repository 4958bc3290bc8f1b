/*
 * Abstract presenter base for the auth screens that passes its repository, scheduler provider,
 * view and context unchanged to BasePresenter.
 */
package app.auth2

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BaseView2 as BaseView
import base.BasePresenter
import scheduler.SchedulerProvider
abstract class AuthBasePresenter(
    alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
    baseView: BaseView, context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
