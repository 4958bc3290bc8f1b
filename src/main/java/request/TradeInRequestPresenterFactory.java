/*
 * Hands out TradeInRequestPresenter objects through the javax.inject Provider interface. Nothing
 * is read at construction. get() reads the repository, scheduler, view and context from their
 * Providers, left to right, and newInstance wraps them in a new presenter, so two get() calls
 * never return the same object.
 */
package request;

import base.BaseView2;
import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

public final class TradeInRequestPresenterFactory implements Provider<TradeInRequestPresenter> {
  private final Provider<AlrelioRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public TradeInRequestPresenterFactory(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory equivalent to calling the constructor; it keeps the four Providers as given.
   */
  public static TradeInRequestPresenterFactory create(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new TradeInRequestPresenterFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  /**
   * Takes plain values instead of Providers, in the order the presenter constructor expects.
   */
  public static TradeInRequestPresenter newInstance(AlrelioRepository repository,
      SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
    return new TradeInRequestPresenter(repository, schedulerProvider, view, context);
  }

  @Override
  public TradeInRequestPresenter get() {
    return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
  }
}
