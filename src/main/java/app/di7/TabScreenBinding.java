package app.di7;

import app.analytics.AlrelioApi;
import app.velsaren.repo.VelsaRenRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the Retrofit-backed repository over the SDK's API service.
 */
public final class TabScreenBinding implements Factory<VelsaRenRepositoryImpl> {
  private final AlrelioRemoteModule module;

  private final Provider<AlrelioApi> apiServiceProvider;

  public TabScreenBinding(AlrelioRemoteModule module, Provider<AlrelioApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VelsaRenRepositoryImpl get() {
    return Preconditions.checkNotNullFromProvides(module.provideRemoteService(apiServiceProvider.get()));
  }
}
