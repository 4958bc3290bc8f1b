/*
 * Supplies ImagePresenter instances through javax.inject Provider. It keeps four providers, for
 * the repository, scheduler provider, view and context, and reads them only when get() is called.
 * It then builds the presenter through newInstance.
 */
package com.alrelio.threesixty.common.ImageUtility;

import android.content.Context;

import javax.inject.Provider;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import base.BaseView2;
public final class ImagePresenter_Factory implements Provider<ImagePresenter> {
  private final Provider<AlrelioRepository> dataSourceProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public ImagePresenter_Factory(Provider<AlrelioRepository> dataSourceProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagePresenter get() {
    // Each call asks every provider for a value and constructs a new presenter, so nothing is
    // cached here; the argument order matches the presenter constructor.
    return newInstance(dataSourceProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static ImagePresenter_Factory create(Provider<AlrelioRepository> dataSourceProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new ImagePresenter_Factory(dataSourceProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  /**
   * Lives in the presenter's package, which lets it reach the package-private ImagePresenter
   * constructor.
   */
  public static ImagePresenter newInstance(AlrelioRepository mDataSource,
      SchedulerProvider mSchedulerProvider, BaseView2 view, Context context) {
    return new ImagePresenter(mDataSource, mSchedulerProvider, view, context);
  }
}
