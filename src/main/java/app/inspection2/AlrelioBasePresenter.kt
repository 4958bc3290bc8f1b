package app.inspection2

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

/**
 * Base presenter that passes its dependencies on to [BasePresenter].
 */
abstract class AlrelioBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
