/*
 * Abstract layer between BasePresenter and the NormeVio presenters that adds no members and
 * forwards the repository, scheduler, view and context unchanged.
 */
package app.normeVio

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
abstract class NormeVioBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
