package app.invoice;

import javax.inject.Provider;

import android.content.Context;

import base.BaseView2;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import com.alrelio.threesixty.mmxinfo.invoice.MMXInvoicePresenter;

/**
 * Builds an InvoicePresenter from four providers, getting a fresh value from each one on every get
 * call.
 */
public final class InvoicePresenterFactory implements Provider<MMXInvoicePresenter>  {
    private final Provider<AlrelioRepository> sessionProvider;
    /**
     * Despite its name, this provides the scheduler, the second presenter argument.
     */
    private final Provider<SchedulerProvider> repositoryProvider;
    private final Provider<BaseView2> viewProvider;
    private final Provider<Context> contextProvider;

    public InvoicePresenterFactory(Provider<AlrelioRepository> sessionProvider, Provider<SchedulerProvider> repositoryProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    public static InvoicePresenterFactory create(Provider<AlrelioRepository> sessionProvider, Provider<SchedulerProvider> repositoryProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        return new InvoicePresenterFactory(sessionProvider, repositoryProvider, viewProvider, contextProvider);
    }

    /**
     * Argument order must match the InvoicePresenter constructor: repository, scheduler, view,
     * context.
     */
    public static MMXInvoicePresenter newInstance(AlrelioRepository sessionManager, SchedulerProvider repository, BaseView2 view, Context context) {
        return new MMXInvoicePresenter(sessionManager, repository, view, context);
    }

    @Override
    public MMXInvoicePresenter get() {
        return newInstance(sessionProvider.get(), repositoryProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
