package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs;

import mvp.BaseView2;

import scheduler.SchedulerProvider2;

import Qb.c_2;

import repository.DataRepository;

import android.content.Context;

/**
 * Builds an UploadDocsPresenter from providers, fetching a new value from each provider on every
 * get call.
 */
public final class UploadPresenterFactory implements c_2 {
    private final c_2<DataRepository> dataSourceProvider;

    /**
     * The field names do not match the types; the order of constructor arguments is what counts.
     */
    private final c_2<SchedulerProvider2> repositoryProvider;

    private final c_2<BaseView2> mapperProvider;

    private final c_2<Context> contextProvider;

    public UploadPresenterFactory(
            c_2<DataRepository> dataSourceProvider,
            c_2<SchedulerProvider2> repositoryProvider,
            c_2<BaseView2> baseViewProvider,
            c_2<Context> contextProvider) {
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
            c_2<DataRepository> dataSourceProvider,
            c_2<SchedulerProvider2> repositoryProvider,
            c_2<BaseView2> baseViewProvider,
            c_2<Context> contextProvider) {
        return new UploadPresenterFactory(dataSourceProvider, repositoryProvider, baseViewProvider, contextProvider);
    }

    /**
     * Argument order must match the UploadDocsPresenter constructor: repository, scheduler, view,
     * context.
     */
    public static UploadDocsPresenter newInstance(
            DataRepository dataSource,
            SchedulerProvider2 repository,
            BaseView2 baseView,
            Context context) {
        return new UploadDocsPresenter(dataSource, repository, baseView, context);
    }
}
