package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.api.AlrelioApi;
import app.api.Constants;
import app.di2.NetworkModule;

public final class ApiServiceFactory implements Factory<AlrelioApi> {
  private final NetworkModule module;

  private final Provider<Constants> restClientProvider;

  public ApiServiceFactory(NetworkModule module, Provider<Constants> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public AlrelioApi get() {
    return Preconditions.checkNotNullFromProvides(module.provideApiService(restClientProvider.get()));
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<Constants> restClientProvider) {
    return new ApiServiceFactory(module, restClientProvider);
  }
}
