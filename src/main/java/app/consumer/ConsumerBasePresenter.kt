package app.consumer

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider

/**
 * A BasePresenter that makes API calls.
 */
abstract class ConsumerBasePresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
