package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.api.HeaderInterceptor;
import app.di2.NetworkModule;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public HttpClientFactory(NetworkModule module, Provider<Context> contextProvider, Provider<HeaderInterceptor> headerInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(module.provideHttpClient(contextProvider.get(), headerInterceptorProvider.get(), loggingInterceptorProvider.get()));
  }

  public static HttpClientFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<HeaderInterceptor> headerInterceptorProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new HttpClientFactory(module, contextProvider, headerInterceptorProvider, loggingInterceptorProvider);
  }
}
