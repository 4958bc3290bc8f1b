/*
 * Adapts nullable constructor arguments to BasePresenter, which takes them non-null; each goes
 * through !!, so a null repository, view, pref or context throws NullPointerException at
 * construction.
 */
package velsaren.presenter

import android.content.Context
import app.di7.BasePresenter
import app.velsaren.repo.VelsaRenRepository
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class BaseSdkPresenter(repository: VelsaRenRepository?,
                            schedulerProvider: SchedulerProvider,
                            view: BaseView?,
                            pref: AlrelioPref?,
                            context: Context?): BasePresenter(repository!!, schedulerProvider, view!!, pref!!, context!!)
