/*
 * Builds the app-wide object graph from one required AppContextHolder, with NetworkModule and
 * GlideProvider always created with defaults in build(). AppComponentImpl wires a chain of
 * factories: context feeds preferences, and both feed the header interceptor; a log level feeds
 * the logging interceptor; the HTTP client takes the context and both interceptors; Constants is
 * built from the client, cookie store, call adapter factory and base URL; the API comes from
 * Constants and the repository from the API. Every provider is wrapped in DoubleCheck, so each
 * object is created lazily on its first get() and that same instance is reused afterwards.
 */
package com.alrelio.threesixty.android;

import retrofit2.converter.gson.GsonConverterFactory;
import app.api.Constants;
import app.api.ServiceFactory;
import app.api.HeaderInterceptor;
import app.api.ContextBoundFactory;
import app.api.AlrelioApi;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.AppComponent;
import di.AlrelioAppMembersInjector;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import modules.ApiServiceFactory;
import app.di2.AppContextHolder;
import modules.BaseUrlFactory;
import modules.CallAdapterFactoryFactory;
import modules.ContextFactory;
import modules.CookieStoreFactory;
import app.di2.GlideProvider;
import modules.GlideRequestManagerFactory;
import modules.HttpClientFactory;
import modules.LogLevelFactory;
import modules.LoggingInterceptorFactory;
import app.di2.NetworkModule;
import modules.RepositoryFactory;
import app.prefs.AlrelioPreferences;
import pref.ServifyPreferencesFactory;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import alrelio.base.sdk.base.schedulers.SchedulerProvider_Factory;

import com.bumptech.glide.RequestManager;

import android.content.Context;

public final class DaggerAppComponent {
  /**
   * Each call returns a new, empty builder, and appContextHolder() must be called on it before
   * build().
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private NetworkModule networkModule;

    private GlideProvider dataModule;

    private AppContextHolder appModule;

    /**
     * Required input: a null argument is rejected here by checkNotNull, and build() fails through
     * checkBuilderRequirement if this setter was never called.
     */
    public AppComponentBuilder appContextHolder(AppContextHolder appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The builder has no setters for the network and Glide modules, so the two null checks below
     * always create default instances.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppContextHolder.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new GlideProvider();
      }
      return new AppComponentImpl(appModule, networkModule, dataModule);
    }

    private AppComponentBuilder() {
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<AlrelioPreferences> alrelioPrefProvider;

    private Provider<HeaderInterceptor> headerInterceptorProvider;

    private Provider<HttpLoggingInterceptor.Level> logLevelProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private Provider<OkHttpClient> httpClientProvider;

    private Provider<RxJava3CallAdapterFactory> cookieStoreProvider;

    private Provider<GsonConverterFactory> callAdapterFactoryProvider;

    private Provider<String> baseUrlProvider;

    private Provider<Constants> constantsProvider;

    private Provider<AlrelioApi> alrelioApiProvider;

    private Provider<AlrelioRepository> repositoryProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<RequestManager> glideProvider;

    private AppComponentImpl(AppContextHolder appModule, NetworkModule networkModule,
        GlideProvider dataModule) {

      initialize(appModule, networkModule, dataModule);
    }

    /**
     * Order matters here: each factory receives provider fields assigned on earlier lines, so
     * moving a line above the ones it depends on would hand that factory a field that is still
     * null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppContextHolder appModule, final NetworkModule networkModule,
        final GlideProvider dataModule) {
      // DoubleCheck makes the context a lazily created single instance for this component, and the
      // same wrapping on every line below gives each dependency one cached instance.
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
      this.alrelioPrefProvider =
          DoubleCheck.provider(ServifyPreferencesFactory.create(contextProvider));
      this.headerInterceptorProvider =
          DoubleCheck.provider(ContextBoundFactory.create(contextProvider, alrelioPrefProvider));
      this.logLevelProvider = DoubleCheck.provider(LogLevelFactory.create(networkModule));
      this.loggingInterceptorProvider =
          DoubleCheck.provider(LoggingInterceptorFactory.create(networkModule, logLevelProvider));
      // The HTTP client needs the context, the header interceptor and the logging interceptor, so
      // all three are assigned above it.
      this.httpClientProvider =
          DoubleCheck.provider(
              HttpClientFactory.create(
                  networkModule,
                  contextProvider,
                  headerInterceptorProvider,
                  loggingInterceptorProvider));
      this.cookieStoreProvider = DoubleCheck.provider(CookieStoreFactory.create(networkModule));
      this.callAdapterFactoryProvider =
          DoubleCheck.provider(CallAdapterFactoryFactory.create(networkModule));
      this.baseUrlProvider =
          DoubleCheck.provider(BaseUrlFactory.create(networkModule, alrelioPrefProvider));
      // Constants depends on the HTTP client, cookie store, call adapter and base URL, so those
      // four must already be initialised here.
      this.constantsProvider =
          DoubleCheck.provider(
              ServiceFactory.create(
                  httpClientProvider, cookieStoreProvider, callAdapterFactoryProvider, baseUrlProvider));
      // The API is built from Constants and the repository from the API, so the first
      // getRemoteDataSource() call creates the whole chain down to the context and reuses it
      // afterwards.
      this.alrelioApiProvider =
          DoubleCheck.provider(ApiServiceFactory.create(networkModule, constantsProvider));
      this.repositoryProvider =
          DoubleCheck.provider(RepositoryFactory.create(networkModule, alrelioApiProvider));
      this.schedulerProvider =
          DoubleCheck.provider(SchedulerProvider_Factory.create());
      // Glide's request manager is built from the default GlideProvider together with the shared
      // context.
      this.glideProvider =
          DoubleCheck.provider(GlideRequestManagerFactory.create(dataModule, contextProvider));
    }

    @Override
    public void inject(AlrelioApp serviceApp) {
      // Injection only sets the preferences field on the application object.
      injectApp(serviceApp);
    }

    @Override
    public Context getContext() {
      return contextProvider.get();
    }

    @Override
    public RequestManager getGlide() {
      return glideProvider.get();
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return schedulerProvider.get();
    }

    @Override
    public AlrelioRepository getRemoteDataSource() {
      return repositoryProvider.get();
    }

    @Override
    public AlrelioPreferences getAlrelioPref() {
      return alrelioPrefProvider.get();
    }

    private AlrelioApp injectApp(AlrelioApp instance) {
      // Passes the same cached preferences instance that getAlrelioPref() returns.
      AlrelioAppMembersInjector.injectAlrelioPref(instance, alrelioPrefProvider.get());
      return instance;
    }
  }
}
