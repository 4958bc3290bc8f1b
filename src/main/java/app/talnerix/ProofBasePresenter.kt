/*
 * Abstract presenter base for proof uploads; it hands the repository, scheduler provider, view and
 * context straight to BasePresenter and adds nothing else.
 */
package app.talnerix

import android.content.Context
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
abstract class ProofBasePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
