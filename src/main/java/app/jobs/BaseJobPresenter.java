/*
 * Common base for job presenters; it adds nothing and passes the repository, scheduler provider,
 * view and context straight to BasePresenter.
 */
package app.jobs;

import app.tradein.repository.AlrelioRepository;
import base.BasePresenter;
import base.BaseView2;
import scheduler.SchedulerProvider;
import android.content.Context;

public abstract class BaseJobPresenter extends BasePresenter {

    public BaseJobPresenter(AlrelioRepository alrelioRepository, SchedulerProvider schedulerProvider, BaseView2 mView, Context context) {
        super(alrelioRepository, schedulerProvider, mView, context);
    }
}
