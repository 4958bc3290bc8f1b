/*
 * Supplies PaymentInteractor instances to dependency injection from four held providers. Each get
 * pulls a repository, a scheduler provider, a view and a context from those providers, then builds
 * the interactor through newInstance. Whether those four dependencies are shared between
 * interactors depends only on how each provider is scoped, not on this class.
 */
package app.payment3;

import base.BaseView2;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import javax.inject.Provider;

import android.content.Context;

/**
 * Builds a new PaymentInteractor on every get. Nothing is cached between calls.
 */
public final class PaymentInteractorFactory implements Provider {
  private final Provider<AlrelioRepository> apiProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> baseViewProvider;

  private final Provider<Context> contextProvider;

  public PaymentInteractorFactory(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentInteractor get() {
    // The arguments are passed in the same order the PaymentInteractor constructor declares them,
    // so a new constructor parameter needs a matching provider field here.
    return newInstance(apiProvider.get(), schedulerProviderProvider.get(), baseViewProvider.get(), contextProvider.get());
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static PaymentInteractorFactory create(
      Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider) {
    return new PaymentInteractorFactory(apiProvider, schedulerProviderProvider, baseViewProvider, contextProvider);
  }

  /**
   * Builds an interactor from concrete instances with no providers involved, so callers that
   * already hold the dependencies can use it directly.
   */
  public static PaymentInteractor newInstance(AlrelioRepository repository,
      SchedulerProvider schedulerProvider, BaseView2 baseView, Context context) {
    return new PaymentInteractor(repository, schedulerProvider, baseView, context);
  }
}
