package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

import app.di2.NetworkModule;

public final class CallAdapterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public CallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return Preconditions.checkNotNullFromProvides(module.provideConverterFactory());
  }

  public static CallAdapterFactoryFactory create(NetworkModule module) {
    return new CallAdapterFactoryFactory(module);
  }
}
