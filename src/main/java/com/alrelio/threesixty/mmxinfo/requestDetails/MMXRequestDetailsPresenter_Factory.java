/*
 * Supplies MMXRequestDetailsPresenter instances, building each from four providers, one for every
 * constructor argument.
 */
package com.alrelio.threesixty.mmxinfo.requestDetails;

import android.content.Context;

import javax.inject.Provider;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import base.BaseView2;
public final class MMXRequestDetailsPresenter_Factory implements Provider<MMXRequestDetailsPresenter> {
  private final Provider<AlrelioRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public MMXRequestDetailsPresenter_Factory(Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MMXRequestDetailsPresenter get() {
    // Pulls a fresh value from each provider on every call, so each get builds a new presenter.
    return newInstance(repositoryProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static MMXRequestDetailsPresenter_Factory create(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new MMXRequestDetailsPresenter_Factory(repositoryProvider, schedulerProvider, viewProvider, contextProvider);
  }

  public static MMXRequestDetailsPresenter newInstance(AlrelioRepository alrelioRepository,
      SchedulerProvider schedulers, BaseView2 view, Context context) {
    // Lives in the presenter's package so it can call the package-private constructor.
    return new MMXRequestDetailsPresenter(alrelioRepository, schedulers, view, context);
  }
}
