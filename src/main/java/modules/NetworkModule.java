package modules;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Module of the base SDK's app component: the pieces the SDKs build their HTTP clients from.
 */
public class NetworkModule {
  public Gson provideGson() {
    return new Gson();
  }

  public GsonConverterFactory provideGsonConverterFactory() {
    return GsonConverterFactory.create();
  }

  public RxJava3CallAdapterFactory provideRxJava3CallAdapterFactory() {
    return RxJava3CallAdapterFactory.create();
  }

  /**
   * No host is pinned.
   */
  public CertificatePinner provideCertificatePinner(Context context) {
    return new CertificatePinner.Builder().build();
  }

  /**
   * Nothing is logged, as in the app's own network module.
   */
  public HttpLoggingInterceptor.Level provideLogLevel() {
    return HttpLoggingInterceptor.Level.NONE;
  }

  public HttpLoggingInterceptor provideHttpLoggingInterceptor(HttpLoggingInterceptor.Level level) {
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(level);
    return interceptor;
  }
}
