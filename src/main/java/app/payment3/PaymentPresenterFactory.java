package app.payment3;

import base.BaseView2;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider2;
import javax.inject.Provider;

import android.content.Context;

/**
 * Builds a new PaymentPresenter2 on every get. Nothing is cached between calls.
 */
public final class PaymentPresenterFactory implements Provider {
  private final Provider<AlrelioRepository> apiProvider;

  /**
   * Despite its name, this provider supplies the SchedulerProvider2.
   */
  private final Provider<SchedulerProvider2> prefsProvider;

  private final Provider<BaseView2> baseViewProvider;

  private final Provider<Context> contextProvider;

  public PaymentPresenterFactory(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider2> prefsProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentPresenter2 get() {
    // Each provider is read when get is called, not at construction, and the values are passed in
    // the constructor's order.
    return newInstance(apiProvider.get(), prefsProvider.get(), baseViewProvider.get(), contextProvider.get());
  }

  public static PaymentPresenterFactory create(
      Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider2> prefsProvider,
      Provider<BaseView2> baseViewProvider,
      Provider<Context> contextProvider) {
    return new PaymentPresenterFactory(apiProvider, prefsProvider, baseViewProvider, contextProvider);
  }

  public static PaymentPresenter2 newInstance(AlrelioRepository repository,
      SchedulerProvider2 prefs, BaseView2 baseView, Context context) {
    return new PaymentPresenter2(repository, prefs, baseView, context);
  }
}
