/*
 * Builds UploadDocsPresenter instances from four injected providers. The get method pulls one
 * value from each provider and passes them to newInstance, so every get call returns a new
 * presenter. The create method is a static way to build the factory, and newInstance builds a
 * presenter straight from ready dependencies.
 */
package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs;

import base.BaseView2;
import scheduler.SchedulerProvider;

import javax.inject.Provider;

import app.tradein.repository.AlrelioRepository;
import android.content.Context;

public final class UploadPresenterFactory implements Provider {
    private final Provider<AlrelioRepository> dataSourceProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    private final Provider<BaseView2> viewProvider;

    private final Provider<Context> contextProvider;

    public UploadPresenterFactory(
            Provider<AlrelioRepository> dataSourceProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<BaseView2> viewProvider,
            Provider<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * No caching: each call reads all four providers again and constructs a new presenter.
     */
    @Override
    public UploadDocsPresenter get() {
        return newInstance(
                dataSourceProvider.get(),
                schedulerProviderProvider.get(),
                viewProvider.get(),
                contextProvider.get());
    }

    public static UploadPresenterFactory create(
            Provider<AlrelioRepository> dataSourceProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<BaseView2> viewProvider,
            Provider<Context> contextProvider) {
        return new UploadPresenterFactory(dataSourceProvider, schedulerProviderProvider, viewProvider, contextProvider);
    }

    /**
     * Plain construction, for callers that already hold all four dependencies.
     */
    public static UploadDocsPresenter newInstance(
            AlrelioRepository dataSource,
            SchedulerProvider schedulerProvider,
            BaseView2 baseView,
            Context context) {
        return new UploadDocsPresenter(dataSource, schedulerProvider, baseView, context);
    }
}
