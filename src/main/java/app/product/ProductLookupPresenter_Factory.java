/*
 * Creates ProductVerifyPresenter for dependency injection. create wraps the four providers, and
 * get takes one value from each and hands them to newInstance, which calls the presenter's
 * constructor.
 */
package app.product;

import javax.inject.Provider;

import android.content.Context;

import base.BaseView2;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;

/**
 * Builds ProductVerifyPresenter from four providers, each fetched again on every get().
 */
public final class ProductLookupPresenter_Factory implements Provider<ProductVerifyPresenter> {
  private final Provider<AlrelioRepository> apiProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public ProductLookupPresenter_Factory(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductVerifyPresenter get() {
    // Nothing is cached, so each call builds a separate presenter object.
    return newInstance(apiProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static ProductLookupPresenter_Factory create(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
    // Same as calling the constructor; it exists as a static entry point.
    return new ProductLookupPresenter_Factory(apiProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  public static ProductVerifyPresenter newInstance(AlrelioRepository api, SchedulerProvider schedulerProvider,
      BaseView2 view, Context context) {
    // Arguments go in repository, scheduler, view, context order, which must match the presenter
    // constructor's parameters.
    return new ProductVerifyPresenter(api, schedulerProvider, view, context);
  }
}
