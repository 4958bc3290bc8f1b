package app.di7;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the SDK's HTTP client from the client builder, the logging interceptor and the pinner.
 */
public final class AlrelioRetrofitFactory implements Factory<OkHttpClient> {
  private final AlrelioRemoteModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<CertificatePinner> certificatePinnerProvider;

  public AlrelioRetrofitFactory(AlrelioRemoteModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.builderProvider = builderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(contextProvider.get(),
        builderProvider.get(), loggingInterceptorProvider.get(), certificatePinnerProvider.get()));
  }
}
