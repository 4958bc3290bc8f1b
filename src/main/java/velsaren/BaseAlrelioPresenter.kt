/*
 * Abstract presenter base that accepts a nullable view, preferences and context and passes them to
 * BasePresenter with !!, so any null argument throws NullPointerException during construction.
 */
package velsaren

import android.content.Context
import app.di7.BasePresenter
import app.velsaren.repo.VelsaRenRepository
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class BaseAlrelioPresenter(mAlrelioRepository: VelsaRenRepository, schedulerProvider: SchedulerProvider,
                                    baseView: BaseView?, alrelioPref: AlrelioPref?,
                                    context: Context?) : BasePresenter(mAlrelioRepository, schedulerProvider, baseView!!, alrelioPref!!, context!!)
