package app.jobs;

import app.tradein.repository.AlrelioRepository;
import base.BasePresenter;
import base.BaseView2;
import scheduler.SchedulerProvider2;
import android.content.Context;

public abstract class BaseJobPresenter extends BasePresenter {

    public BaseJobPresenter(AlrelioRepository alrelioRepository, SchedulerProvider2 schedulerProvider, BaseView2 mView, Context context) {
        super(alrelioRepository, schedulerProvider, mView, context);
    }
}
