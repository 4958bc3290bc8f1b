package app.quanolio.presenter

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

/**
 * Shared base for presenters that talk to the AlrelioRepository; keeps the repository visible to
 * subclasses so they can hand it to ApiRequest calls.
 */
abstract class BaseAlrelioPresenter(
    protected val alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
