/*
 * Builds a SelectModelPresenter from four injected dependencies, in the shape of a
 * dependency-injection factory. The instance method get() pulls one fresh value from each stored
 * Provider at call time and passes them to the static newInstance, so each get() builds a new
 * presenter. The static create and newInstance let callers either wrap providers or build a
 * presenter from values they already hold.
 */
package app.di8;

import base.BaseView2;
import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;

import scheduler.SchedulerProvider;
/**
 * Implements the raw Provider type, so get() can return SelectModelPresenter even though the class
 * name suggests a summary presenter.
 */
public final class SummaryPresenterFactory implements Provider {
    private final Provider<AlrelioRepository> apiProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    private final Provider<BaseView2> viewProvider;

    private final Provider<Context> contextProvider;

    public SummaryPresenterFactory(Provider<AlrelioRepository> apiProvider,
            Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
            Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Providers are read in argument order on each call, not cached, so a scoped provider decides
     * whether instances are shared.
     */
    @Override
    public SelectModelPresenter get() {
        return newInstance(apiProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
    }

    public static SummaryPresenterFactory create(Provider<AlrelioRepository> apiProvider,
            Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
            Provider<Context> contextProvider) {
        return new SummaryPresenterFactory(apiProvider, schedulerProviderProvider, viewProvider, contextProvider);
    }

    public static SelectModelPresenter newInstance(AlrelioRepository api, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        return new SelectModelPresenter(api, schedulerProvider, view, context);
    }
}
