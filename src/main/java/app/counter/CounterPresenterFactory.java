package app.counter;

import base.BaseView2;
import app.prefs.AlrelioPreferences;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import android.content.Context;

import javax.inject.Provider;

public final class CounterPresenterFactory implements Provider<CounterRequestsPresenter> {
  private final Provider<AlrelioRepository> repositoryProvider;

  private final Provider<SchedulerProvider> cacheProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AlrelioPreferences> sessionProvider;

  public CounterPresenterFactory(Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> cacheProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AlrelioPreferences> sessionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CounterRequestsPresenter get() {
    return newInstance(repositoryProvider.get(), cacheProvider.get(), viewProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  public static CounterPresenterFactory create(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> cacheProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AlrelioPreferences> sessionProvider) {
    return new CounterPresenterFactory(repositoryProvider, cacheProvider, viewProvider, contextProvider, sessionProvider);
  }

  public static CounterRequestsPresenter newInstance(AlrelioRepository repository,
      SchedulerProvider cache, BaseView2 view, Context context, AlrelioPreferences sessionManager) {
    return new CounterRequestsPresenter(repository, cache, view, context, sessionManager);
  }
}
