package app.counter;

import app.tradein.repository.DataRepository;

import android.content.Context;

import app.base.BasePresenter;
import app.base.BaseView2;
import app.scheduler.SchedulerProvider2;

public abstract class BaseCounterPresenter extends BasePresenter {
    BaseCounterPresenter(DataRepository repository, SchedulerProvider2 cache, BaseView2 baseView, Context context) {
        super(repository, cache, baseView, context);
    }
}
