/*
 * Supplies JobListPresenter instances for dependency injection from four providers: repository,
 * scheduler provider, view and context. get pulls a value from each provider on every call and
 * builds a new presenter. create wraps a set of providers in a factory, and provideInstance builds
 * a presenter from values already resolved.
 */
package com.alrelio.threesixty.mmxinfo.joblist;

import base.BaseView2;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import javax.inject.Provider;

import android.content.Context;

public final class JobListPresenterFactory implements Provider<JobListPresenter> {
  private final Provider<AlrelioRepository> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public JobListPresenterFactory(
      Provider<AlrelioRepository> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobListPresenter get() {
    // Nothing is cached: each call builds a new presenter from fresh provider values.
    return provideInstance(
        dataManagerProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static JobListPresenterFactory create(
      Provider<AlrelioRepository> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new JobListPresenterFactory(dataManagerProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  /**
   * Shared by get and usable directly when the four dependencies are already resolved.
   */
  public static JobListPresenter provideInstance(
      AlrelioRepository dataManager, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
    return new JobListPresenter(dataManager, schedulerProvider, view, context);
  }
}
