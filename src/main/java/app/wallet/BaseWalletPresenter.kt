/*
 * Shared base for wallet presenters. It passes the repository, scheduler provider, view and
 * context straight to BasePresenter and adds nothing of its own.
 */
package app.wallet

import android.content.Context
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import base.BasePresenter
import base.BaseView2

abstract class BaseWalletPresenter(
  alrelioRepository: AlrelioRepository,
  schedulerProvider: SchedulerProvider,
  baseView: BaseView2,
  context: Context,
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
