/*
 * Abstract presenter base that only forwards the repository, scheduler provider, view and context
 * to BasePresenter; subclasses supply all behaviour.
 */
package consignments;

import base.BasePresenter;
import base.BaseView2;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;

import android.content.Context;

public abstract class ProductListPresenter extends BasePresenter {
    public ProductListPresenter(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        super(repository, schedulerProvider, view, context);
    }
}
