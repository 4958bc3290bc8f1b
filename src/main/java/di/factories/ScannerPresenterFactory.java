package di.factories;

import view.BaseView;

import scheduler.SchedulerProvider;

import Qb.c_2;

import android.content.Context;

import app.tradein.repository.DataRepository;

/**
 * Builds a ViewInvoicePresenter from four providers; a new presenter is created on every get()
 * call.
 */
public final class ScannerPresenterFactory implements c_2 {
    /**
     * Field names do not match the provided types; the order of arguments in get() is what counts.
     */
    private final c_2<DataRepository> settingsProvider;
    private final c_2<SchedulerProvider> analyticsProvider;
    private final c_2<BaseView> repositoryProvider;
    private final c_2<Context> contextProvider;

    public ScannerPresenterFactory(c_2<DataRepository> settingsProvider, c_2<SchedulerProvider> analyticsProvider, c_2<BaseView> repositoryProvider, c_2<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
    }

    public static ScannerPresenterFactory create(c_2<DataRepository> settingsProvider, c_2<SchedulerProvider> analyticsProvider, c_2<BaseView> repositoryProvider, c_2<Context> contextProvider) {
        return new ScannerPresenterFactory(settingsProvider, analyticsProvider, repositoryProvider, contextProvider);
    }

    public static ViewInvoicePresenter newInstance(DataRepository repository, SchedulerProvider schedulerProvider, BaseView baseView, Context context){
        return new ViewInvoicePresenter(repository, schedulerProvider, baseView, context);
    }

    @Override
    public ViewInvoicePresenter get() {
        // Each provider is asked afresh per call, in the same order as the ViewInvoicePresenter
        // constructor parameters.
        return newInstance(settingsProvider.get(), analyticsProvider.get(), repositoryProvider.get(), contextProvider.get());
    }
}
