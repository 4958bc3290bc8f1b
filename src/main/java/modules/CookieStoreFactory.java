package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import app.di2.NetworkModule;

public final class CookieStoreFactory implements Factory<RxJava3CallAdapterFactory> {
  private final NetworkModule module;

  public CookieStoreFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RxJava3CallAdapterFactory get() {
    return Preconditions.checkNotNullFromProvides(module.provideCookieStore());
  }

  public static CookieStoreFactory create(NetworkModule module) {
    return new CookieStoreFactory(module);
  }
}
