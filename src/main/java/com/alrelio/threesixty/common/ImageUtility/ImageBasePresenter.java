/*
 * Abstract base for this package's presenters that adds nothing to BasePresenter; its
 * package-private constructor only forwards repository, scheduler, view and context to the
 * superclass.
 */
package com.alrelio.threesixty.common.ImageUtility;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import base.BaseView2;
import base.BasePresenter;
public abstract class ImageBasePresenter extends BasePresenter {

    ImageBasePresenter(AlrelioRepository mDataSource,
                       SchedulerProvider mSchedulerProvider,
                       BaseView2 mView, Context context) {
        super(mDataSource, mSchedulerProvider, mView, context);
    }
}
