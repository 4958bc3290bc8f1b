package app.invoice;

import android.content.Context;

import app.base.BasePresenter;
import app.base.BaseView2;
import app.base.SchedulerProvider2;
import app.tradein.repository.DataRepository;

/**
 * Common base for presenters of the invoice screens; it only passes its dependencies on to
 * BasePresenter.
 */
public abstract class BaseInvoicePresenter extends BasePresenter {

    public BaseInvoicePresenter(DataRepository repo, SchedulerProvider2 scheduler, BaseView2 view, Context context) {
        super(repo, scheduler, view, context);
    }
}
