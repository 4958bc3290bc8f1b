package analytics;

import android.app.Activity;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.prefs.AlrelioPreferences;

/**
 * Builds the screen's analytics on its activity.
 */
public final class RequestProcessorFactory implements Factory<AnalyticsManager> {
  private final Provider<Activity> activityProvider;

  private final Provider<AlrelioPreferences> alrelioPrefProvider;

  private RequestProcessorFactory(Provider<Activity> activityProvider,
      Provider<AlrelioPreferences> alrelioPrefProvider) {
    this.activityProvider = activityProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  @Override
  public AnalyticsManager get() {
    return new AnalyticsManager(activityProvider.get());
  }

  public static RequestProcessorFactory create(Provider<Activity> activityProvider,
      Provider<AlrelioPreferences> alrelioPrefProvider) {
    return new RequestProcessorFactory(activityProvider, alrelioPrefProvider);
  }
}
