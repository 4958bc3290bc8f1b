package app.counter;

import app.base.BaseView2;
import app.prefs.AppPreferences;
import app.scheduler.SchedulerProvider2;
import app.tradein.repository.DataRepository;

import android.content.Context;

import Qb.c_2;

public final class CounterPresenterFactory implements c_2<CounterRequestsPresenter> {
  private final c_2<DataRepository> repositoryProvider;

  private final c_2<SchedulerProvider2> cacheProvider;

  private final c_2<BaseView2> viewProvider;

  private final c_2<Context> contextProvider;

  private final c_2<AppPreferences> sessionProvider;

  public CounterPresenterFactory(c_2<DataRepository> repositoryProvider,
      c_2<SchedulerProvider2> cacheProvider, c_2<BaseView2> viewProvider,
      c_2<Context> contextProvider, c_2<AppPreferences> sessionProvider) {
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
      c_2<DataRepository> repositoryProvider,
      c_2<SchedulerProvider2> cacheProvider, c_2<BaseView2> viewProvider,
      c_2<Context> contextProvider, c_2<AppPreferences> sessionProvider) {
    return new CounterPresenterFactory(repositoryProvider, cacheProvider, viewProvider, contextProvider, sessionProvider);
  }

  public static CounterRequestsPresenter newInstance(DataRepository repository,
      SchedulerProvider2 cache, BaseView2 view, Context context, AppPreferences sessionManager) {
    return new CounterRequestsPresenter(repository, cache, view, context, sessionManager);
  }
}
