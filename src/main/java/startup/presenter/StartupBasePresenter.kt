/*
 * Abstract base for startup presenters that adds no members of its own and only passes the
 * repository, scheduler provider, view and context to the BasePresenter constructor.
 */
package startup.presenter

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class StartupBasePresenter(alrelioRepository: AlrelioRepository,
                                    schedulerProvider: SchedulerProvider, baseView: BaseView2,
                                    context: Context)
    : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

}
