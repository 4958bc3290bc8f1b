package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

import app.di2.NetworkModule;

public final class LogLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  private final NetworkModule module;

  public LogLevelFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    return Preconditions.checkNotNullFromProvides(module.provideLogLevel());
  }

  public static LogLevelFactory create(NetworkModule module) {
    return new LogLevelFactory(module);
  }
}
