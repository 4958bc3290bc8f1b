/*
 * Gives OTP presenters a shared abstract base that passes the repository, scheduler, view and
 * context straight through to BasePresenter.
 */
package auth

import base.BasePresenter
import base.BaseView2
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
import android.content.Context

abstract class BaseOtpPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2, context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
