/*
 * Gives diagnosis presenters a shared abstract base that passes the repository, scheduler
 * provider, view, preferences and context straight to BasePresenter and adds no members of its
 * own.
 */
package app.velsaren.ui

import android.content.Context
import app.velsaren.repo.VelsaRenRepository
import app.di7.BasePresenter
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref

abstract class BaseDiagnosisPresenter(
    repository: VelsaRenRepository,
    schedulerProvider: SchedulerProvider,
    view: BaseView,
    pref: AlrelioPref,
    context: Context
) : BasePresenter (repository, schedulerProvider, view, pref, context)
