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

  /**
   * Despite its name, this provider supplies the SchedulerProvider.
   */
  private final Provider<SchedulerProvider> prefsProvider;

  private final Provider<BaseView2> baseViewProvider;

  private final Provider<Context> contextProvider;

  public PaymentInteractorFactory(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentInteractor get() {
    // Each provider is read when get is called, not at construction, and the values are passed in
    // the constructor's order.
    return newInstance(apiProvider.get(), prefsProvider.get(), baseViewProvider.get(), contextProvider.get());
  }

  public static PaymentInteractorFactory create(
      Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> prefsProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider) {
    return new PaymentInteractorFactory(apiProvider, prefsProvider, baseViewProvider, contextProvider);
  }

  public static PaymentInteractor newInstance(AlrelioRepository repository,
      SchedulerProvider prefs, BaseView2 baseView, Context context) {
    return new PaymentInteractor(repository, prefs, baseView, context);
  }
}
