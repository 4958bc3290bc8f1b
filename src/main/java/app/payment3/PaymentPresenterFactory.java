package app.payment3;

import mvp.BaseView2;
import repository.ApiRepository;
import app.di.suppliers.SchedulerProvider2;

import Qb.c_2;

import android.content.Context;

/**
 * Builds a new PaymentPresenter2 on every get. Nothing is cached between calls.
 */
public final class PaymentPresenterFactory implements c_2 {
  private final c_2<ApiRepository> apiProvider;

  /**
   * Despite its name, this provider supplies the SchedulerProvider2.
   */
  private final c_2<SchedulerProvider2> prefsProvider;

  private final c_2<BaseView2> baseViewProvider;

  private final c_2<Context> contextProvider;

  public PaymentPresenterFactory(c_2<ApiRepository> apiProvider,
      c_2<SchedulerProvider2> prefsProvider,
      c_2<BaseView2> baseViewProvider,
      c_2<Context> contextProvider) {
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
      c_2<ApiRepository> apiProvider,
      c_2<SchedulerProvider2> prefsProvider,
      c_2<BaseView2> baseViewProvider,
      c_2<Context> contextProvider) {
    return new PaymentPresenterFactory(apiProvider, prefsProvider, baseViewProvider, contextProvider);
  }

  public static PaymentPresenter2 newInstance(ApiRepository repository,
      SchedulerProvider2 prefs, BaseView2 baseView, Context context) {
    return new PaymentPresenter2(repository, prefs, baseView, context);
  }
}
