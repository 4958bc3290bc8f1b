/*
 * Dependency-injection factory that builds a ViewInvoicePresenter from four providers. get() pulls
 * a value from each provider and passes them, in repository, scheduler, view, context order, to
 * newInstance, which calls the presenter constructor. create is the static entry point that stores
 * the providers, and newInstance can also be called directly with ready-made dependencies.
 */
package di.factories;

import base.BaseView2;
import scheduler.SchedulerProvider;
import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
/**
 * Implements the raw Provider type, so get() narrows its return type to ViewInvoicePresenter.
 */
public final class ScannerPresenterFactory implements Provider {
    private final Provider<AlrelioRepository> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<BaseView2> viewProvider;
    private final Provider<Context> contextProvider;

    public ScannerPresenterFactory(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    public static ScannerPresenterFactory create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        return new ScannerPresenterFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
    }

    public static ViewInvoicePresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 baseView, Context context){
        return new ViewInvoicePresenter(repository, schedulerProvider, baseView, context);
    }

    @Override
    public ViewInvoicePresenter get() {
        // The providers are queried only here, on each get() and not at construction, so every
        // presenter receives whatever the providers return at that moment.
        return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
    }
}
