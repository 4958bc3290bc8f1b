package payment;

import mvp.BaseView2;

import Qb.c_2;

import android.content.Context;

import repository.DataRepository;

import scheduler.SchedulerProvider2;

/**
 * Builds a PaymentPresenter from four providers. Each get() call queries every provider again and
 * builds a new presenter.
 */
public final class PaymentPresenterFactory implements c_2<PaymentPresenter> {
  private final c_2<DataRepository> sourceProvider;

  private final c_2<SchedulerProvider2> settingsProvider;

  private final c_2<BaseView2> repositoryProvider;

  private final c_2<Context> contextProvider;

  /**
   * The field names do not match the types: sourceProvider holds DataRepository, settingsProvider
   * SchedulerProvider2, repositoryProvider BaseView2.
   */
  public PaymentPresenterFactory(
      c_2<DataRepository> sourceProvider,
      c_2<SchedulerProvider2> settingsProvider,
      c_2<BaseView2> repositoryProvider,
      c_2<Context> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static PaymentPresenterFactory create(
      c_2<DataRepository> sourceProvider,
      c_2<SchedulerProvider2> settingsProvider,
      c_2<BaseView2> repositoryProvider,
      c_2<Context> contextProvider) {
    return new PaymentPresenterFactory(sourceProvider, settingsProvider, repositoryProvider, contextProvider);
  }

  /**
   * The argument order must match the PaymentPresenter constructor: repository, scheduler
   * provider, view, context.
   */
  public static PaymentPresenter newInstance(DataRepository source,
      SchedulerProvider2 settings, BaseView2 repository, Context context) {
    return new PaymentPresenter(source, settings, repository, context);
  }

  @Override
  public PaymentPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get(), contextProvider.get());
  }
}
