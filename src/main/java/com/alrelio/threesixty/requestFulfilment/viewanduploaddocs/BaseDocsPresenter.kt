/*
 * An empty abstract presenter that passes the repository, scheduler provider, view and context to
 * BasePresenter; UploadDocsPresenter extends it.
 */
package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs

import base.BaseView2
import base.BasePresenter
import scheduler.SchedulerProvider

import android.content.Context

import app.tradein.repository.AlrelioRepository

abstract class BaseDocsPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {


}
