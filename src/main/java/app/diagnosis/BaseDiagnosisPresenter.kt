/*
 * Abstract diagnosis presenter that adds nothing of its own and forwards its repository,
 * schedulers, view and non-null context straight to BasePresenter.
 */
package app.diagnosis

import android.content.Context
import base.BasePresenter
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository

abstract class BaseDiagnosisPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) :
    BasePresenter(alrelioRepository, schedulerProvider, baseView, context)
