/*
 * Supplies MMXInvoicePresenter instances from four injected providers. Each get call pulls a
 * repository, scheduler, view and context from their providers and constructs a new presenter, so
 * nothing is cached between calls.
 */
package app.invoice;

import javax.inject.Provider;

import android.content.Context;

import base.BaseView2;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import com.alrelio.threesixty.mmxinfo.invoice.MMXInvoicePresenter;

public final class InvoicePresenterFactory implements Provider<MMXInvoicePresenter>  {
    private final Provider<AlrelioRepository> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<BaseView2> viewProvider;
    private final Provider<Context> contextProvider;

    public InvoicePresenterFactory(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static entry point equal to calling the constructor, for callers that hold the four
     * providers.
     */
    public static InvoicePresenterFactory create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        return new InvoicePresenterFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
    }

    /**
     * Builds a presenter directly from dependencies that are already resolved, without going
     * through any provider.
     */
    public static MMXInvoicePresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        return new MMXInvoicePresenter(repository, schedulerProvider, view, context);
    }

    @Override
    public MMXInvoicePresenter get() {
        // Providers are read in constructor argument order, and each call returns a new presenter
        // rather than a shared one.
        return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
