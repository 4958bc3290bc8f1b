package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs;

import base.BaseView2;
import scheduler.SchedulerProvider;

import javax.inject.Provider;

import app.tradein.repository.AlrelioRepository;
import android.content.Context;

/**
 * Builds an UploadDocsPresenter from providers, fetching a new value from each provider on every
 * get call.
 */
public final class UploadPresenterFactory implements Provider {
    private final Provider<AlrelioRepository> dataSourceProvider;

    /**
     * The field names do not match the types; the order of constructor arguments is what counts.
     */
    private final Provider<SchedulerProvider> repositoryProvider;

    private final Provider<BaseView2> mapperProvider;

    private final Provider<Context> contextProvider;

    public UploadPresenterFactory(
            Provider<AlrelioRepository> dataSourceProvider,
            Provider<SchedulerProvider> repositoryProvider,
            Provider<BaseView2> baseViewProvider,
            Provider<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = baseViewProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public UploadDocsPresenter get() {
        return newInstance(
                dataSourceProvider.get(),
                repositoryProvider.get(),
                mapperProvider.get(),
                contextProvider.get());
    }

    public static UploadPresenterFactory create(
            Provider<AlrelioRepository> dataSourceProvider,
            Provider<SchedulerProvider> repositoryProvider,
            Provider<BaseView2> baseViewProvider,
            Provider<Context> contextProvider) {
        return new UploadPresenterFactory(dataSourceProvider, repositoryProvider, baseViewProvider, contextProvider);
    }

    /**
     * Argument order must match the UploadDocsPresenter constructor: repository, scheduler, view,
     * context.
     */
    public static UploadDocsPresenter newInstance(
            AlrelioRepository dataSource,
            SchedulerProvider repository,
            BaseView2 baseView,
            Context context) {
        return new UploadDocsPresenter(dataSource, repository, baseView, context);
    }
}
