package com.alrelio.threesixty.mmxinfo.joblist;

import ui.BaseView;

import repository.DataRepository;

import scheduler.SchedulerProvider;

import Qb.c_2;

import android.content.Context;

/**
 * Supplies a JobListPresenter on each get() call, reading every provider again each time rather
 * than caching the result.
 */
public final class JobListPresenterFactory implements c_2<JobListPresenter> {
  private final c_2<DataRepository> dataManagerProvider;

  private final c_2<SchedulerProvider> preferencesProvider;

  private final c_2<BaseView> viewProvider;

  private final c_2<Context> contextProvider;

  public JobListPresenterFactory(
      c_2<DataRepository> dataManagerProvider,
      c_2<SchedulerProvider> preferencesProvider,
      c_2<BaseView> viewProvider,
      c_2<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobListPresenter get() {
    return provideInstance(
        dataManagerProvider.get(), preferencesProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static JobListPresenterFactory create(
      c_2<DataRepository> dataManagerProvider,
      c_2<SchedulerProvider> preferencesProvider,
      c_2<BaseView> viewProvider,
      c_2<Context> contextProvider) {
    return new JobListPresenterFactory(dataManagerProvider, preferencesProvider, viewProvider, contextProvider);
  }

  /**
   * Static constructor path so a presenter can be built from ready dependencies without any
   * providers.
   */
  public static JobListPresenter provideInstance(
      DataRepository dataManager, SchedulerProvider schedulerProvider, BaseView view, Context appResources) {
    return new JobListPresenter(dataManager, schedulerProvider, view, appResources);
  }
}
