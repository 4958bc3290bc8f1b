package consumer;

import base.BaseView2;
import javax.inject.Provider;

import android.content.Context;

import app.consumer.ConsumerPresenter;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

/**
 * Builds a ConsumerPresenter from four providers. Each get() call queries every provider again and
 * builds a new presenter.
 */
public final class ConsumerPresenterFactory implements Provider<ConsumerPresenter> {
  private final Provider<AlrelioRepository> sourceProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<BaseView2> repositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The field names do not match the types: sourceProvider holds AlrelioRepository, settingsProvider
   * SchedulerProvider, repositoryProvider BaseView2.
   */
  public ConsumerPresenterFactory(
      Provider<AlrelioRepository> sourceProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<BaseView2> repositoryProvider,
      Provider<Context> contextProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static ConsumerPresenterFactory create(
      Provider<AlrelioRepository> sourceProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<BaseView2> repositoryProvider,
      Provider<Context> contextProvider) {
    return new ConsumerPresenterFactory(sourceProvider, settingsProvider, repositoryProvider, contextProvider);
  }

  /**
   * The argument order must match the ConsumerPresenter constructor: repository, scheduler
   * provider, view, context.
   */
  public static ConsumerPresenter newInstance(AlrelioRepository source,
      SchedulerProvider settings, BaseView2 repository, Context context) {
    return new ConsumerPresenter(source, settings, repository, context);
  }

  @Override
  public ConsumerPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get(), contextProvider.get());
  }
}
