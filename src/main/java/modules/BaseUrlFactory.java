package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di2.NetworkModule;
import app.prefs.AlrelioPreferences;

/**
 * The base URL Retrofit is built on, read from the preferences each time the graph is built.
 */
public final class BaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<AlrelioPreferences> alrelioPrefProvider;

  public BaseUrlFactory(NetworkModule module, Provider<AlrelioPreferences> alrelioPrefProvider) {
    this.module = module;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNullFromProvides(module.provideBaseUrl(alrelioPrefProvider.get()));
  }

  public static BaseUrlFactory create(NetworkModule module, Provider<AlrelioPreferences> alrelioPrefProvider) {
    return new BaseUrlFactory(module, alrelioPrefProvider);
  }
}
