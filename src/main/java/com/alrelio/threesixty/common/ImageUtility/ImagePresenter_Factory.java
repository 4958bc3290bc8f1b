package com.alrelio.threesixty.common.ImageUtility;

import android.content.Context;

import javax.inject.Provider;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import base.BaseView2;
/**
 * Builds an ImagePresenter from four providers and calls get() on each one every time, so every
 * call gives a new presenter.
 */
public final class ImagePresenter_Factory implements Provider<ImagePresenter> {
  private final Provider<AlrelioRepository> dataSourceProvider;

  /**
   * Supplies the SchedulerProvider, in spite of the name.
   */
  private final Provider<SchedulerProvider> cacheProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public ImagePresenter_Factory(Provider<AlrelioRepository> dataSourceProvider,
      Provider<SchedulerProvider> cacheProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagePresenter get() {
    return newInstance(dataSourceProvider.get(), cacheProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static ImagePresenter_Factory create(Provider<AlrelioRepository> dataSourceProvider,
      Provider<SchedulerProvider> cacheProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new ImagePresenter_Factory(dataSourceProvider, cacheProvider, viewProvider, contextProvider);
  }

  public static ImagePresenter newInstance(AlrelioRepository mDataSource,
      SchedulerProvider mSchedulerProvider, BaseView2 v, Context context) {
    return new ImagePresenter(mDataSource, mSchedulerProvider, v, context);
  }
}
