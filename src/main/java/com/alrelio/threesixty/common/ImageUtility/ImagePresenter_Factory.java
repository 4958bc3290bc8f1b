package com.alrelio.threesixty.common.ImageUtility;

import android.content.Context;

import Qb.c_2;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider2;
import mvp.BaseView2;

/**
 * Builds an ImagePresenter from four providers and calls get() on each one every time, so every
 * call gives a new presenter.
 */
public final class ImagePresenter_Factory implements c_2<ImagePresenter> {
  private final c_2<AlrelioRepository> dataSourceProvider;

  /**
   * Supplies the SchedulerProvider2, in spite of the name.
   */
  private final c_2<SchedulerProvider2> cacheProvider;

  private final c_2<BaseView2> viewProvider;

  private final c_2<Context> contextProvider;

  public ImagePresenter_Factory(c_2<AlrelioRepository> dataSourceProvider,
      c_2<SchedulerProvider2> cacheProvider, c_2<BaseView2> viewProvider,
      c_2<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.cacheProvider = cacheProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagePresenter get() {
    return newInstance(dataSourceProvider.get(), cacheProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static ImagePresenter_Factory create(c_2<AlrelioRepository> dataSourceProvider,
      c_2<SchedulerProvider2> cacheProvider, c_2<BaseView2> viewProvider,
      c_2<Context> contextProvider) {
    return new ImagePresenter_Factory(dataSourceProvider, cacheProvider, viewProvider, contextProvider);
  }

  public static ImagePresenter newInstance(AlrelioRepository mDataSource,
      SchedulerProvider2 mSchedulerProvider, BaseView2 v, Context context) {
    return new ImagePresenter(mDataSource, mSchedulerProvider, v, context);
  }
}
