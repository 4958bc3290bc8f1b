/*
 * Abstract wallet presenter base that takes nullable arguments but asserts that the repository and
 * scheduler provider are non-null before calling BasePresenter.
 */
package wallet

import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
abstract class WalletBasePresenter(
    alrelioRepository: AlrelioRepository?,
    schedulerProvider: SchedulerProvider?,
    baseView2: BaseView2?,
    context: Context?
) : BasePresenter(alrelioRepository!!, schedulerProvider!!, baseView2, context)
