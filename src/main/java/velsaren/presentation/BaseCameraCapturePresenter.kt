/*
 * Abstract base for camera capture presenters that forwards the repository, scheduler, view,
 * preferences and context to BasePresenter. A null repository, view, preference or context throws
 * NullPointerException at construction.
 */
package velsaren.presentation

import android.content.Context
import app.velsaren.repo.VelsaRenRepository
import app.di7.BasePresenter
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class BaseCameraCapturePresenter(
    repository1: VelsaRenRepository?,
    schedulerProvider: SchedulerProvider,
    view1: BaseView?,
    pref: AlrelioPref?,
    context: Context?
) :
    BasePresenter(repository1!!, schedulerProvider, view1!!, pref!!, context!!)
