/*
 * Builds a SalesMatrixPresenter from an AlrelioRepository, a SchedulerProvider, a BaseView2 and a
 * Context. get() reads one value from each stored Provider on every call and passes them to the
 * static newInstance, so a new presenter is built per call. create wraps a set of providers in a
 * factory, while newInstance builds a presenter directly from ready values.
 */
package app.dmi3;

import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;

import scheduler.SchedulerProvider;
import base.BaseView2;
public final class DmiPresenterFactory implements Provider {
  private final Provider<AlrelioRepository> apiProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public DmiPresenterFactory(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Providers are queried in constructor-argument order; any sharing of instances depends on how
   * those providers are scoped.
   */
  @Override
  public SalesMatrixPresenter get() {
    return newInstance(apiProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
  }

  public static DmiPresenterFactory create(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new DmiPresenterFactory(apiProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  public static SalesMatrixPresenter newInstance(AlrelioRepository api, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
    return new SalesMatrixPresenter(api, schedulerProvider, view, context);
  }
}
