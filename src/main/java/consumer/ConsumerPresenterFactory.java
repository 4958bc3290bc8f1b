/*
 * Supplies ConsumerPresenter objects through the javax.inject Provider interface. The constructor
 * and create only store the four Providers, and each get() call reads every Provider and passes
 * the values in order to newInstance, so every get() returns a new presenter.
 */
package consumer;

import base.BaseView2;
import javax.inject.Provider;

import android.content.Context;

import app.consumer.ConsumerPresenter;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

public final class ConsumerPresenterFactory implements Provider<ConsumerPresenter> {
  private final Provider<AlrelioRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public ConsumerPresenterFactory(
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
   * Static counterpart of the constructor with the same parameter order; it returns a new factory
   * and checks nothing.
   */
  public static ConsumerPresenterFactory create(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new ConsumerPresenterFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  /**
   * Builds a presenter from ready values without any Provider; the order repository, scheduler,
   * view, context must match the ConsumerPresenter constructor.
   */
  public static ConsumerPresenter newInstance(AlrelioRepository repository,
      SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
    return new ConsumerPresenter(repository, schedulerProvider, view, context);
  }

  @Override
  public ConsumerPresenter get() {
    return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
  }
}
