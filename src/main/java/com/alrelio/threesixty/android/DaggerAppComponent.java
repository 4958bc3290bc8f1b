package com.alrelio.threesixty.android;

import adapters.CallAdapterFactory;
import app.api.Constants;
import api.ConstantsFactory;
import app.api.HeaderInterceptor;
import api.HeaderInterceptorFactory;
import app.api.AlrelioApi;
import cookies.CookieStore;
import core.Checks;
import core.Provider;
import core.ProviderHelper;
import app.di.AppComponent;
import di.AlrelioAppMembersInjector;
import http.HttpClient;
import httplogging.LoggingInterceptor;
import modules.ApiServiceFactory;
import app.di2.AppContextHolder;
import modules.AuthTokenFactory;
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
import pref.ServifyPreferences;
import pref.ServifyPreferencesFactory;
import app.tradein.repository.AlrelioRepository;
import schedulers.SchedulerProvider2;
import schedulers.SchedulerProviderFactory;

import com.bumptech.glide.k_2;

import android.content.Context;

/**
 * Generated component that builds the app dependency graph; obtain one through builder() and
 * supply an AppContextHolder before build().
 */
public final class DaggerAppComponent {
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    private NetworkModule networkModule;

    private GlideProvider dataModule;

    private AppContextHolder appModule;

    /**
     * Rejects null straight away, so a missing context holder fails here rather than later when
     * the graph is wired.
     */
    public AppComponentBuilder appModule(AppContextHolder appModule) {
      this.appModule = Checks.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // The app module is the one module the builder cannot create itself, so build() fails if it
      // was never set.
      Checks.checkBuilder(appModule, AppContextHolder.class);
      // Modules left unset fall back to default instances, so callers only need to provide the
      // context holder.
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

  /**
   * Every binding is memoized, so each dependency is created at most once per component and shared
   * by all consumers.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<ServifyPreferences> alrelioPrefProvider;

    private Provider<HeaderInterceptor> headerInterceptorProvider;

    private Provider<LoggingInterceptor.LogLevel> logLevelProvider;

    private Provider<LoggingInterceptor> loggingInterceptorProvider;

    private Provider<HttpClient> httpClientProvider;

    private Provider<CookieStore> cookieStoreProvider;

    private Provider<CallAdapterFactory> callAdapterFactoryProvider;

    private Provider<String> authTokenProvider;

    private Provider<Constants> constantsProvider;

    private Provider<AlrelioApi> alrelioApiProvider;

    private Provider<AlrelioRepository> repositoryProvider;

    private Provider<SchedulerProvider2> schedulerProvider;

    private Provider<k_2> glideProvider;

    private AppComponentImpl(AppContextHolder appModule, NetworkModule networkModule,
        GlideProvider dataModule) {

      initialize(appModule, networkModule, dataModule);
    }

    /**
     * Providers are assigned in dependency order: each factory receives providers that are already
     * assigned, so moving a line above one of its inputs would hand it a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppContextHolder appModule, final NetworkModule networkModule,
        final GlideProvider dataModule) {
      this.contextProvider = ProviderHelper.memoize(ContextFactory.create(appModule));
      this.alrelioPrefProvider =
          ProviderHelper.memoize(ServifyPreferencesFactory.create(contextProvider));
      this.headerInterceptorProvider =
          ProviderHelper.memoize(HeaderInterceptorFactory.create(contextProvider, alrelioPrefProvider));
      this.logLevelProvider = ProviderHelper.memoize(LogLevelFactory.create(networkModule));
      this.loggingInterceptorProvider =
          ProviderHelper.memoize(LoggingInterceptorFactory.create(networkModule, logLevelProvider));
      this.httpClientProvider =
          ProviderHelper.memoize(
              HttpClientFactory.create(
                  networkModule,
                  contextProvider,
                  headerInterceptorProvider,
                  loggingInterceptorProvider));
      this.cookieStoreProvider = ProviderHelper.memoize(CookieStoreFactory.create(networkModule));
      this.callAdapterFactoryProvider =
          ProviderHelper.memoize(CallAdapterFactoryFactory.create(networkModule));
      this.authTokenProvider =
          ProviderHelper.memoize(AuthTokenFactory.create(networkModule, alrelioPrefProvider));
      // Constants depends on the HTTP client, cookie store, call adapter and auth token, so those
      // four must already be initialised here.
      this.constantsProvider =
          ProviderHelper.memoize(
              ConstantsFactory.create(
                  httpClientProvider, cookieStoreProvider, callAdapterFactoryProvider, authTokenProvider));
      this.alrelioApiProvider =
          ProviderHelper.memoize(ApiServiceFactory.create(networkModule, constantsProvider));
      this.repositoryProvider =
          ProviderHelper.memoize(RepositoryFactory.create(networkModule, alrelioApiProvider));
      this.schedulerProvider =
          ProviderHelper.memoize(SchedulerProviderFactory.create());
      this.glideProvider =
          ProviderHelper.memoize(GlideRequestManagerFactory.create(dataModule, contextProvider));
    }

    @Override
    public void inject(AlrelioApp serviceApp) {
      injectApp(serviceApp);
    }

    @Override
    public Context getContext() {
      return contextProvider.get();
    }

    @Override
    public k_2 getGlide() {
      return glideProvider.get();
    }

    @Override
    public SchedulerProvider2 getSchedulerProvider() {
      return schedulerProvider.get();
    }

    @Override
    public AlrelioRepository getRemoteDataSource() {
      return repositoryProvider.get();
    }

    @Override
    public ServifyPreferences getAlrelioPref() {
      return alrelioPrefProvider.get();
    }

    /**
     * Only the preferences field is injected into the application; the other bindings are reached
     * through the getters.
     */
    private AlrelioApp injectApp(AlrelioApp instance) {
      AlrelioAppMembersInjector.injectAlrelioPref(instance, alrelioPrefProvider.get());
      return instance;
    }
  }
}
