/*
 * Turns the repository implementation from its provider into a RemoteDataSource exposed as
 * VelsaRenRepository. Each get() builds a new wrapper; AppDependencyInjector caches this provider
 * with DoubleCheck.
 */
package app.di7;

import app.velsaren.repo.VelsaRenRepositoryImpl;
import app.velsaren.repo.VelsaRenRepository;
import app.velsaren.repo.RemoteDataSource;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteDataSourceFactory implements Provider<VelsaRenRepository> {
  public final AlrelioRemoteModule module;

  public final Provider<VelsaRenRepositoryImpl> remoteServiceProvider;

  public RemoteDataSourceFactory(
      AlrelioRemoteModule module, Provider<VelsaRenRepositoryImpl> remoteServiceProvider) {
    this.module = module;
    this.remoteServiceProvider = remoteServiceProvider;
  }

  @Override
  public VelsaRenRepository get() {
    VelsaRenRepositoryImpl remoteService = remoteServiceProvider.get();
    // Throws NullPointerException on a null result, which a constructor call cannot produce.
    return Preconditions.checkNotNullFromProvides(new RemoteDataSource(remoteService));
  }
}
