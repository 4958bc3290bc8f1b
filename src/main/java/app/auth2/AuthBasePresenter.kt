package app.auth2

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.base.BaseView
import app.base.BasePresenter
import app.scheduler.SchedulerProvider

/**
 * Shared supertype for auth presenters; adds nothing to BasePresenter.
 */
abstract class AuthBasePresenter(
    alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
    baseView: BaseView, context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
