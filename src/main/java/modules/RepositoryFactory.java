package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.api.AlrelioApi;
import app.di2.NetworkModule;
import app.tradein.repository.AlrelioRepository;

public final class RepositoryFactory implements Factory<AlrelioRepository> {
  private final NetworkModule module;

  private final Provider<AlrelioApi> apiServiceProvider;

  public RepositoryFactory(NetworkModule module, Provider<AlrelioApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AlrelioRepository get() {
    return Preconditions.checkNotNullFromProvides(module.provideRepository(apiServiceProvider.get()));
  }

  public static RepositoryFactory create(NetworkModule module, Provider<AlrelioApi> apiServiceProvider) {
    return new RepositoryFactory(module, apiServiceProvider);
  }
}
