package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import app.di2.NetworkModule;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor.Level> levelProvider;

  public LoggingInterceptorFactory(NetworkModule module, Provider<HttpLoggingInterceptor.Level> levelProvider) {
    this.module = module;
    this.levelProvider = levelProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor(levelProvider.get()));
  }

  public static LoggingInterceptorFactory create(NetworkModule module, Provider<HttpLoggingInterceptor.Level> levelProvider) {
    return new LoggingInterceptorFactory(module, levelProvider);
  }
}
