/*
 * Dependency-injection factory for LoginPresenter: stores a javax.inject Provider for each of the
 * presenter's constructor arguments and resolves them only when get is called, so building the
 * factory creates none of the dependencies.
 */
package login;

import base.BaseView2;

import javax.inject.Provider;

import android.content.Context;

import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import analytics.AnalyticsManager;

import app.prefs.AlrelioPreferences;
/**
 * Builds a LoginPresenter from six providers.
 */
public final class ProviderFactory implements Provider<LoginPresenter> {
  /**
   * The six providers are kept in the order LoginPresenter's constructor takes its arguments; get
   * reads them in that same order.
   */
  private final Provider<AlrelioRepository> repositoryProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<BaseView2> viewProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<AlrelioPreferences> preferencesProvider;

  public ProviderFactory(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AlrelioPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static ProviderFactory create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<AlrelioPreferences> preferencesProvider) {
    return new ProviderFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider, analyticsManagerProvider, preferencesProvider);
  }

  /**
   * Builds a presenter directly from resolved values without any provider; get routes through it
   * so both paths construct the presenter the same way.
   */
  public static LoginPresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 baseView, Context context, AnalyticsManager analyticsManager, AlrelioPreferences preferences) {
    return new LoginPresenter(repository, schedulerProvider, baseView, context, analyticsManager, preferences);
  }

  @Override
  public LoginPresenter get() {
    // Every call resolves all six providers again and returns a new LoginPresenter; whether
    // dependencies repeat across calls depends on each provider.
    return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get(), analyticsManagerProvider.get(), preferencesProvider.get());
  }
}
