package app.analytics;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.AuthHashInterceptor;

/**
 * Supplies the builder that the SDK's HTTP client starts from, with the app's 90 second timeouts and
 * the signing of its requests.
 */
public final class ApiRetrofitProvider implements Factory<OkHttpClient.Builder> {
  private final Provider<Context> contextProvider;

  private final Provider<AlrelioPref> alrelioPrefProvider;

  public ApiRetrofitProvider(Provider<Context> contextProvider, Provider<AlrelioPref> alrelioPrefProvider) {
    this.contextProvider = contextProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return new OkHttpClient.Builder()
        .connectTimeout(90, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .writeTimeout(90, TimeUnit.SECONDS)
        .addInterceptor(new AuthHashInterceptor(alrelioPrefProvider.get()));
  }
}
