/*
 * Abstract presenter base for invoice screens; it adds nothing and only passes its four
 * dependencies to BasePresenter.
 */
package app.invoice;

import android.content.Context;

import base.BasePresenter;
import base.BaseView2;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
public abstract class BaseInvoicePresenter extends BasePresenter {

    public BaseInvoicePresenter(AlrelioRepository repo, SchedulerProvider scheduler, BaseView2 view, Context context) {
        super(repo, scheduler, view, context);
    }
}
