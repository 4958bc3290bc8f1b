package request;

import mvp.BaseView2;

import Qb.c_2;

import android.content.Context;

import repository.DataRepository;

import scheduler.SchedulerProvider2;

/**
 * Builds a TradeInRequestPresenter from four providers. Each get() call asks every provider again,
 * so it returns a new presenter per call, with whatever instances those providers hand out.
 */
public final class TradeInRequestPresenterFactory implements c_2<TradeInRequestPresenter> {
  private final c_2<DataRepository> sourceProvider;

  private final c_2<SchedulerProvider2> settingsProvider;

  private final c_2<BaseView2> repositoryProvider;

  private final c_2<Context> contextProvider;

  /**
   * The field names do not match the injected types: sourceProvider supplies DataRepository,
   * settingsProvider SchedulerProvider2, repositoryProvider BaseView2.
   */
  public TradeInRequestPresenterFactory(
      c_2<DataRepository> sourceProvider,
      c_2<SchedulerProvider2> settingsProvider,
      c_2<BaseView2> repositoryProvider,
      c_2<Context> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static TradeInRequestPresenterFactory create(
      c_2<DataRepository> sourceProvider,
      c_2<SchedulerProvider2> settingsProvider,
      c_2<BaseView2> repositoryProvider,
      c_2<Context> contextProvider) {
    return new TradeInRequestPresenterFactory(sourceProvider, settingsProvider, repositoryProvider, contextProvider);
  }

  /**
   * The argument order must match the TradeInRequestPresenter constructor: repository, scheduler
   * provider, view, context.
   */
  public static TradeInRequestPresenter newInstance(DataRepository source,
      SchedulerProvider2 settings, BaseView2 repository, Context context) {
    return new TradeInRequestPresenter(source, settings, repository, context);
  }

  @Override
  public TradeInRequestPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get(), contextProvider.get());
  }
}
