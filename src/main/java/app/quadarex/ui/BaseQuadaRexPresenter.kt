/*
 * Abstract presenter that passes nullable dependencies on to BasePresenter as non-null values.
 */
package app.quadarex.ui

import android.content.Context
import app.di7.BasePresenter
import app.velsaren.repo.VelsaRenRepository
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

/**
 * A null repository, view, pref or context throws NullPointerException during construction.
 */
abstract class BaseQuadaRexPresenter(repository: VelsaRenRepository?, schedulerProvider: SchedulerProvider, view: BaseView?, pref: AlrelioPref?, context: Context?) : BasePresenter(repository!!, schedulerProvider, view!!, pref!!, context!!)
