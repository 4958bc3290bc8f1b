package app.di7;

import app.analytics.AlrelioApi;
import app.velsaren.repo.VelsaRenRepositoryImpl;

import android.content.Context;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Module of the diagnosis SDK's app component: its HTTP client and its repository.
 */
public class AlrelioRemoteModule {
  /**
   * The base component's logging and pinning are added to the client builder.
   */
  public OkHttpClient provideOkHttpClient(Context context, OkHttpClient.Builder builder,
      HttpLoggingInterceptor loggingInterceptor, CertificatePinner certificatePinner) {
    return builder.addInterceptor(loggingInterceptor).certificatePinner(certificatePinner).build();
  }

  public VelsaRenRepositoryImpl provideRemoteService(AlrelioApi alrelioApi) {
    return new VelsaRenRepositoryImpl(alrelioApi);
  }
}
