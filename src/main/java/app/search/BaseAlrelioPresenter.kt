/*
 * An abstract base that passes its repository, scheduler provider, view and context on to
 * base.BasePresenter unchanged and adds no members.
 */
package app.search

import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class BaseAlrelioPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: scheduler.SchedulerProvider,
    baseView: base.BaseView2,
    context: Context
) : base.BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
