/*
 * Wires the app-wide objects for the Alrelio app component: the constructor wraps each module
 * factory in a DoubleCheck provider, and every accessor just calls get on one of them. DoubleCheck
 * builds its value on the first get and caches it, so each accessor returns the same instance for
 * the life of this component. Several providers feed others: the context feeds Glide, the
 * certificate pinner and the preferences, and the log level feeds the logging interceptor. The
 * constructor must therefore build them in dependency order.
 */
package app.di5;

import android.content.Context;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import modules.ContextModule;
import modules.ContextModule_ProvideContextFactory;
import modules.ImageLoaderModule;
import modules.ImageLoaderModule_ProvideGlideFactory;
import modules.NetworkModule;
import modules.NetworkModule_ProvideCertificatePinnerFactory;
import modules.NetworkModule_ProvideGsonConverterFactoryFactory;
import modules.NetworkModule_ProvideGsonFactory;
import modules.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import modules.NetworkModule_ProvideLogLevelFactory;
import modules.NetworkModule_ProvideRxJava3CallAdapterFactoryFactory;

import okhttp3.CertificatePinner;

import preferences.ServifyPrefFactory;

import alrelio.base.sdk.android.AlrelioAppComponent;
import alrelio.base.sdk.base.activity.Alrelio;
import alrelio.base.sdk.base.activity.Alrelio_MembersInjector;
import scheduler.SchedulerProvider;
import alrelio.base.sdk.base.schedulers.SchedulerProvider_Factory;
import alrelio.base.sdk.data.AlrelioPref;

public final class AppComponentImpl implements AlrelioAppComponent {
  /**
   * Shared context provider, handed to the Glide, certificate pinner and preference factories, so
   * it is assigned first.
   */
  public final Provider<Context> contextProvider;

  public final Provider<RequestManager> glideProvider;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public final Provider<RxJava3CallAdapterFactory> rxJava3CallAdapterFactoryProvider;

  public final Provider<CertificatePinner> certificatePinnerProvider;

  public final Provider<HttpLoggingInterceptor.Level> logLevelProvider;

  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public final Provider<AlrelioPref> alrelioPrefProvider;

  public AppComponentImpl(ContextModule appModule, NetworkModule componentModule,
      ImageLoaderModule serviceModule) {

    // Each provider must be assigned before a later line passes it on, because these final fields
    // cannot be read before assignment; moving this line down breaks the build.
    this.contextProvider = DoubleCheck.provider(new ContextModule_ProvideContextFactory(appModule));
    this.glideProvider = DoubleCheck.provider(new ImageLoaderModule_ProvideGlideFactory(serviceModule, contextProvider));
    this.gsonConverterFactoryProvider = DoubleCheck.provider(new NetworkModule_ProvideGsonConverterFactoryFactory(componentModule));
    this.rxJava3CallAdapterFactoryProvider = DoubleCheck.provider(new NetworkModule_ProvideRxJava3CallAdapterFactoryFactory(componentModule));
    this.certificatePinnerProvider = DoubleCheck.provider(new NetworkModule_ProvideCertificatePinnerFactory(componentModule, contextProvider));
    this.logLevelProvider = DoubleCheck.provider(new NetworkModule_ProvideLogLevelFactory(componentModule));
    // Uses logLevelProvider from the line above, so the interceptor factory gets the same cached
    // level that logLevel returns.
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(new NetworkModule_ProvideHttpLoggingInterceptorFactory(componentModule, logLevelProvider));
    this.gsonProvider = DoubleCheck.provider(new NetworkModule_ProvideGsonFactory(componentModule));
    // Takes no module: the scheduler provider comes from its own generated factory, still wrapped
    // so that one instance is shared.
    this.schedulerProviderProvider = DoubleCheck.provider(SchedulerProvider_Factory.create());
    // Preferences depend only on the context; this is the instance injectDependencies hands to the
    // application.
    this.alrelioPrefProvider = DoubleCheck.provider(new ServifyPrefFactory(contextProvider));
  }

  @Override
  public final CertificatePinner certificatePinner() {
    return certificatePinnerProvider.get();
  }

  @Override
  public final Context getContext() {
    return contextProvider.get();
  }

  @Override
  public final RequestManager getGlide() {
    return glideProvider.get();
  }

  @Override
  public final SchedulerProvider getSchedulerProvider() {
    return schedulerProviderProvider.get();
  }

  @Override
  public final AlrelioPref getAlrelioPref() {
    return alrelioPrefProvider.get();
  }

  @Override
  public final Gson gson() {
    return gsonProvider.get();
  }

  @Override
  public final GsonConverterFactory gsonConverterFactory() {
    return gsonConverterFactoryProvider.get();
  }

  @Override
  public final HttpLoggingInterceptor httpLoggingInterceptor() {
    return httpLoggingInterceptorProvider.get();
  }

  /**
   * Sets only the AlrelioPref member of the given application, using the same cached preference
   * object that getAlrelioPref returns; nothing else on it is injected here.
   */
  @Override
  public final void injectDependencies(Alrelio application) {
    Alrelio_MembersInjector.injectSetAlrelioPref(application, alrelioPrefProvider.get());
  }

  @Override
  public final HttpLoggingInterceptor.Level logLevel() {
    return logLevelProvider.get();
  }

  @Override
  public final RxJava3CallAdapterFactory rxJava3CallAdapterFactory() {
    return rxJava3CallAdapterFactoryProvider.get();
  }

}
