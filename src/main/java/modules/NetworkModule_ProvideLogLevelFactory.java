package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLogLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
  private final NetworkModule module;

  public NetworkModule_ProvideLogLevelFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Level get() {
    return provideLogLevel(module);
  }

  public static NetworkModule_ProvideLogLevelFactory create(NetworkModule module) {
    return new NetworkModule_ProvideLogLevelFactory(module);
  }

  public static HttpLoggingInterceptor.Level provideLogLevel(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogLevel());
  }
}
