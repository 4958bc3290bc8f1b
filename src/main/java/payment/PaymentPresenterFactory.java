/*
 * Creates PaymentPresenter instances for dependency injection. The four Providers are stored at
 * construction, through either the constructor or create, and are read only inside get(). get()
 * passes repository, scheduler, view and context to newInstance, so each call builds a separate
 * presenter from whatever the Providers return at that moment.
 */
package payment;

import base.BaseView2;
import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

public final class PaymentPresenterFactory implements Provider<PaymentPresenter> {
  private final Provider<AlrelioRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public PaymentPresenterFactory(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  public static PaymentPresenterFactory create(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new PaymentPresenterFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  /**
   * Usable without Providers when the values are already at hand; it calls the PaymentPresenter
   * constructor with the arguments in the same order.
   */
  public static PaymentPresenter newInstance(AlrelioRepository repository,
      SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
    return new PaymentPresenter(repository, schedulerProvider, view, context);
  }

  @Override
  public PaymentPresenter get() {
    return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
  }
}
