package login;

import base.BaseView2;

import javax.inject.Provider;

import android.content.Context;

import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import analytics.AnalyticsManager;

import app.prefs.AlrelioPreferences;
/**
 * Builds a LoginPresenter from six providers. The field names do not match the types they hold, so
 * go by the types.
 */
public final class ProviderFactory implements Provider<LoginPresenter> {
  private final Provider<AlrelioRepository> repositoryProvider;
  private final Provider<SchedulerProvider> settingsProvider;
  private final Provider<BaseView2> configProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsManager> clockProvider;
  private final Provider<AlrelioPreferences> executorProvider;

  public ProviderFactory(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> settingsProvider, Provider<BaseView2> configProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> clockProvider, Provider<AlrelioPreferences> executorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
  }

  public static ProviderFactory create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> settingsProvider, Provider<BaseView2> configProvider, Provider<Context> contextProvider, Provider<AnalyticsManager> clockProvider, Provider<AlrelioPreferences> executorProvider) {
    return new ProviderFactory(repositoryProvider, settingsProvider, configProvider, contextProvider, clockProvider, executorProvider);
  }

  /**
   * Lets callers build a presenter from values they already hold, without providers. The order
   * must match the LoginPresenter constructor.
   */
  public static LoginPresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 baseView, Context context, AnalyticsManager clock, AlrelioPreferences preferences) {
    return new LoginPresenter(repository, schedulerProvider, baseView, context, clock, preferences);
  }

  /**
   * Every provider is resolved again on each call, so each get() returns a new presenter. The
   * argument order must match newInstance.
   */
  @Override
  public LoginPresenter get() {
    return newInstance(repositoryProvider.get(), settingsProvider.get(), configProvider.get(), contextProvider.get(), clockProvider.get(), executorProvider.get());
  }
}
