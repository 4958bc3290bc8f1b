package payment;

import base.BaseView2;
import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

/**
 * Builds a PaymentPresenter from four providers. Each get() call queries every provider again and
 * builds a new presenter.
 */
public final class PaymentPresenterFactory implements Provider<PaymentPresenter> {
  private final Provider<AlrelioRepository> sourceProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<BaseView2> repositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The field names do not match the types: sourceProvider holds AlrelioRepository, settingsProvider
   * SchedulerProvider, repositoryProvider BaseView2.
   */
  public PaymentPresenterFactory(
      Provider<AlrelioRepository> sourceProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<BaseView2> repositoryProvider,
      Provider<Context> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static PaymentPresenterFactory create(
      Provider<AlrelioRepository> sourceProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<BaseView2> repositoryProvider,
      Provider<Context> contextProvider) {
    return new PaymentPresenterFactory(sourceProvider, settingsProvider, repositoryProvider, contextProvider);
  }

  /**
   * The argument order must match the PaymentPresenter constructor: repository, scheduler
   * provider, view, context.
   */
  public static PaymentPresenter newInstance(AlrelioRepository source,
      SchedulerProvider settings, BaseView2 repository, Context context) {
    return new PaymentPresenter(source, settings, repository, context);
  }

  @Override
  public PaymentPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get(), contextProvider.get());
  }
}
