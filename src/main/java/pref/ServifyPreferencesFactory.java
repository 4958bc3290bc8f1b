package pref;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.prefs.AlrelioPreferences;

/**
 * Builds the app's preferences from the application Context.
 */
public final class ServifyPreferencesFactory implements Factory<AlrelioPreferences> {
  private final Provider<Context> contextProvider;

  public ServifyPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlrelioPreferences get() {
    return new AlrelioPreferences(contextProvider.get());
  }

  public static ServifyPreferencesFactory create(Provider<Context> contextProvider) {
    return new ServifyPreferencesFactory(contextProvider);
  }
}
