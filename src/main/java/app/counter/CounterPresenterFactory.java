/*
 * Builds CounterRequestsPresenter instances from javax.inject Provider objects. Each dependency is
 * held as its own Provider, and get() asks every one of them for a value on each call, so each
 * get() yields a new presenter wired with whatever those providers return at that moment. create()
 * wraps a set of providers in a factory, while newInstance() skips providers and takes ready
 * values.
 */
package app.counter;

import base.BaseView2;
import app.prefs.AlrelioPreferences;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import android.content.Context;

import javax.inject.Provider;

public final class CounterPresenterFactory implements Provider<CounterRequestsPresenter> {
  private final Provider<AlrelioRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AlrelioPreferences> preferencesProvider;

  public CounterPresenterFactory(Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AlrelioPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CounterRequestsPresenter get() {
    // Argument order must match newInstance: repository, scheduler provider, view, context,
    // preferences; the presenter later casts the view to CounterView.
    return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get(), preferencesProvider.get());
  }

  public static CounterPresenterFactory create(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider, Provider<AlrelioPreferences> preferencesProvider) {
    return new CounterPresenterFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider, preferencesProvider);
  }

  /**
   * Sits in the same package as CounterRequestsPresenter, whose constructor is package-private, so
   * callers in other packages have to go through this method or get().
   */
  public static CounterRequestsPresenter newInstance(AlrelioRepository repository,
      SchedulerProvider schedulerProvider, BaseView2 view, Context context, AlrelioPreferences preferences) {
    return new CounterRequestsPresenter(repository, schedulerProvider, view, context, preferences);
  }
}
