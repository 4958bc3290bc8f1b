package app.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the SDK's API service on a RetrofitHolder, so it takes RetrofitHolder.baseUrl as it is
 * when first asked for.
 */
public final class ApiServiceProvider implements Factory<AlrelioApi> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava3CallAdapterFactory> callAdapterFactoryProvider;

  public ApiServiceProvider(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava3CallAdapterFactory> callAdapterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public AlrelioApi get() {
    return new RetrofitHolder(clientProvider.get(), gsonConverterFactoryProvider.get(),
        callAdapterFactoryProvider.get()).getRetrofit().create(AlrelioApi.class);
  }
}
