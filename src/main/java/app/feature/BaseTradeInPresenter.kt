/*
 * Base for trade-in presenters, which hand their dependencies to BasePresenter.
 */
package app.feature

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

/**
 * A null repository or scheduler provider throws NullPointerException here, while view and context
 * may be null.
 */
abstract class BaseTradeInPresenter constructor(
    repository: AlrelioRepository?,
    schedulerProvider: SchedulerProvider?,
    view: BaseView2?,
    context: Context?,
) : BasePresenter(repository!!, schedulerProvider!!, view, context)
