/*
 * Abstract wallet base that passes the repository, scheduler provider, view and context straight
 * to BasePresenter, without adding members of its own.
 */
package app.wallet.transactions

import base.BasePresenter
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository

abstract class BaseWalletPresenter(
    accountRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView?,
    mContext: Context?
) : BasePresenter(accountRepository, schedulerProvider, baseView, mContext)
