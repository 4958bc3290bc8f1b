/*
 * Abstract presenter layer between BasePresenter and the counter screen; its package-private
 * constructor passes repository, scheduler provider, view and context up to BasePresenter
 * unchanged.
 */
package app.counter;

import app.tradein.repository.AlrelioRepository;
import android.content.Context;

import base.BasePresenter;
import base.BaseView2;
import scheduler.SchedulerProvider;
public abstract class BaseCounterPresenter extends BasePresenter {
    BaseCounterPresenter(AlrelioRepository repository, SchedulerProvider cache, BaseView2 baseView, Context context) {
        super(repository, cache, baseView, context);
    }
}
