package request;

import base.BaseView2;
import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

/**
 * Builds a TradeInRequestPresenter from four providers. Each get() call asks every provider again,
 * so it returns a new presenter per call, with whatever instances those providers hand out.
 */
public final class TradeInRequestPresenterFactory implements Provider<TradeInRequestPresenter> {
  private final Provider<AlrelioRepository> sourceProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<BaseView2> repositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The field names do not match the injected types: sourceProvider supplies AlrelioRepository,
   * settingsProvider SchedulerProvider, repositoryProvider BaseView2.
   */
  public TradeInRequestPresenterFactory(
      Provider<AlrelioRepository> sourceProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<BaseView2> repositoryProvider,
      Provider<Context> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static TradeInRequestPresenterFactory create(
      Provider<AlrelioRepository> sourceProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<BaseView2> repositoryProvider,
      Provider<Context> contextProvider) {
    return new TradeInRequestPresenterFactory(sourceProvider, settingsProvider, repositoryProvider, contextProvider);
  }

  /**
   * The argument order must match the TradeInRequestPresenter constructor: repository, scheduler
   * provider, view, context.
   */
  public static TradeInRequestPresenter newInstance(AlrelioRepository source,
      SchedulerProvider settings, BaseView2 repository, Context context) {
    return new TradeInRequestPresenter(source, settings, repository, context);
  }

  @Override
  public TradeInRequestPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get(), contextProvider.get());
  }
}
