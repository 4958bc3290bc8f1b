package di.factories;

import base.BaseView2;
import scheduler.SchedulerProvider;
import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
/**
 * Builds a ViewInvoicePresenter from four providers; a new presenter is created on every get()
 * call.
 */
public final class ScannerPresenterFactory implements Provider {
    /**
     * Field names do not match the provided types; the order of arguments in get() is what counts.
     */
    private final Provider<AlrelioRepository> settingsProvider;
    private final Provider<SchedulerProvider> analyticsProvider;
    private final Provider<BaseView2> repositoryProvider;
    private final Provider<Context> contextProvider;

    public ScannerPresenterFactory(Provider<AlrelioRepository> settingsProvider, Provider<SchedulerProvider> analyticsProvider, Provider<BaseView2> repositoryProvider, Provider<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static ScannerPresenterFactory create(Provider<AlrelioRepository> settingsProvider, Provider<SchedulerProvider> analyticsProvider, Provider<BaseView2> repositoryProvider, Provider<Context> contextProvider) {
        return new ScannerPresenterFactory(settingsProvider, analyticsProvider, repositoryProvider, contextProvider);
    }

    public static ViewInvoicePresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 baseView, Context context){
        return new ViewInvoicePresenter(repository, schedulerProvider, baseView, context);
    }

    @Override
    public ViewInvoicePresenter get() {
        // Each provider is asked afresh per call, in the same order as the ViewInvoicePresenter
        // constructor parameters.
        return newInstance(settingsProvider.get(), analyticsProvider.get(), repositoryProvider.get(), contextProvider.get());
    }
}
