package app.di8;

import base.BaseView2;
import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;

import scheduler.SchedulerProvider;
/**
 * Builds a SelectModelPresenter from four providers, resolving each on every get call.
 */
public final class SummaryPresenterFactory implements Provider {
    private final Provider<AlrelioRepository> apiProvider;

    private final Provider<SchedulerProvider> preferencesProvider;

    private final Provider<BaseView2> dataProvider;

    private final Provider<Context> contextProvider;

    public SummaryPresenterFactory(Provider<AlrelioRepository> apiProvider,
            Provider<SchedulerProvider> preferencesProvider, Provider<BaseView2> dataProvider,
            Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SelectModelPresenter get() {
        // Each call creates a new presenter; nothing is cached between calls.
        return newInstance(apiProvider.get(), preferencesProvider.get(), dataProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point that just wraps the providers, without resolving them yet.
     */
    public static SummaryPresenterFactory create(Provider<AlrelioRepository> apiProvider,
            Provider<SchedulerProvider> preferencesProvider, Provider<BaseView2> dataProvider,
            Provider<Context> contextProvider) {
        return new SummaryPresenterFactory(apiProvider, preferencesProvider, dataProvider, contextProvider);
    }

    /**
     * Argument order must match the presenter constructor: repository, schedulers, view, context.
     */
    public static SelectModelPresenter newInstance(AlrelioRepository api, SchedulerProvider preferences, BaseView2 data, Context context) {
        return new SelectModelPresenter(api, preferences, data, context);
    }
}
