package app.di8;

import app.mvp.BaseView2;

import Qb.c_2;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;

import app.rx.SchedulerProvider2;

/**
 * Builds a SelectModelPresenter from four providers, resolving each on every get call.
 */
public final class SummaryPresenterFactory implements c_2 {
    private final c_2<AlrelioRepository> apiProvider;

    private final c_2<SchedulerProvider2> preferencesProvider;

    private final c_2<BaseView2> dataProvider;

    private final c_2<Context> contextProvider;

    public SummaryPresenterFactory(c_2<AlrelioRepository> apiProvider,
            c_2<SchedulerProvider2> preferencesProvider, c_2<BaseView2> dataProvider,
            c_2<Context> contextProvider) {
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
    public static SummaryPresenterFactory create(c_2<AlrelioRepository> apiProvider,
            c_2<SchedulerProvider2> preferencesProvider, c_2<BaseView2> dataProvider,
            c_2<Context> contextProvider) {
        return new SummaryPresenterFactory(apiProvider, preferencesProvider, dataProvider, contextProvider);
    }

    /**
     * Argument order must match the presenter constructor: repository, schedulers, view, context.
     */
    public static SelectModelPresenter newInstance(AlrelioRepository api, SchedulerProvider2 preferences, BaseView2 data, Context context) {
        return new SelectModelPresenter(api, preferences, data, context);
    }
}
