/*
 * Builds the app-level repository from a chain of cached providers and passes a few objects of the
 * base SDK's AlrelioAppComponent through with null checks. The chain runs from context and prefs
 * into ApiRetrofitProvider, then AlrelioRetrofitFactory with the module, logging interceptor and
 * certificate pinner, then ApiServiceProvider with the Gson converter and RxJava3 call adapter,
 * then TabScreenBinding and finally RemoteDataSourceFactory. Every link is wrapped by DoubleCheck,
 * so no link produces a value until getRemoteDataSource() is first called, and each link's value
 * is reused after that.
 */
package app.di7;

import app.analytics.ApiRetrofitProvider;
import app.analytics.ApiServiceProvider;
import app.velsaren.repo.VelsaRenRepository;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import scheduler.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

public final class AppDependencyInjector implements AlrelioAppComponent {
  public final Provider<VelsaRenRepository> remoteDataSourceProvider;

  /**
   * Fully qualified because this class implements a different AlrelioAppComponent from the
   * consumer package while depending on the base SDK's one.
   */
  public final alrelio.base.sdk.android.AlrelioAppComponent appComponent;

  public final AppContextProvider contextProvider;

  public AppDependencyInjector(
      AlrelioRemoteModule rModule, alrelio.base.sdk.android.AlrelioAppComponent apComponent) {
    // Only the context adapter and the final repository provider become fields; the other links
    // survive only inside the providers that captured them.
    this.appComponent = apComponent;
    this.contextProvider = new AppContextProvider(apComponent);
    AppAlrelioPrefProvider alrelioPrefProvider = new AppAlrelioPrefProvider(apComponent);
    // Cached, so every later link holding this provider shares the one value it first creates.
    Provider providesRetrofitProvider = DoubleCheck.provider(new ApiRetrofitProvider(contextProvider, alrelioPrefProvider));
    HttpLoggingInterceptorProvider httpLoggingInterceptorProvider = new HttpLoggingInterceptorProvider(apComponent);
    CertificatePinnerProvider certificatePinnerProvider = new CertificatePinnerProvider(apComponent);
    // The module object is passed to this factory, TabScreenBinding and RemoteDataSourceFactory.
    Provider providesAlrelioRetrofitProvider = DoubleCheck.provider(new AlrelioRetrofitFactory(rModule, contextProvider, providesRetrofitProvider, httpLoggingInterceptorProvider, certificatePinnerProvider));
    GsonConverterFactoryProvider gsonConverterFactoryProvider = new GsonConverterFactoryProvider(apComponent);
    RxJava3CallAdapterFactoryProvider rxJava3CallAdapterFactoryProvider = new RxJava3CallAdapterFactoryProvider(apComponent);
    Provider providesApiServiceProvider = DoubleCheck.provider(new ApiServiceProvider(providesAlrelioRetrofitProvider, gsonConverterFactoryProvider, rxJava3CallAdapterFactoryProvider));
    Provider tabScreenBindingProvider = DoubleCheck.provider(new TabScreenBinding(rModule, providesApiServiceProvider));
    // First get() triggers the whole chain above; later calls reuse the cached repository for the
    // life of this injector.
    this.remoteDataSourceProvider = DoubleCheck.provider(new RemoteDataSourceFactory(rModule, tabScreenBindingProvider));
  }

  @Override
  public void injectDependencies(Alrelio target) {
    injectAlrelioFragments(target);
  }

  @Override
  public AlrelioPref getAlrelioPref() {
    return Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref());
  }

  @Override
  public Context getContext() {
    return Preconditions.checkNotNullFromComponent(appComponent.getContext());
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
  }

  @Override
  public RequestManager getGlide() {
    return Preconditions.checkNotNullFromComponent(appComponent.getGlide());
  }

  /**
   * No null check here; RemoteDataSourceFactory applies it when the repository is first created.
   */
  @Override
  public VelsaRenRepository getRemoteDataSource() {
    return remoteDataSourceProvider.get();
  }

  /**
   * Alrelio receives only its prefs, through a setter rather than a field.
   */
  private Alrelio injectAlrelioFragments(Alrelio instance) {
    instance.setAlrelioPref(getAlrelioPref());
    return instance;
  }

  /**
   * Adapters like this one ask the component again on each get() and throw NullPointerException on
   * a null result.
   */
  public static final class AppAlrelioPrefProvider implements Provider<AlrelioPref> {
    public final alrelio.base.sdk.android.AlrelioAppComponent component;

    public AppAlrelioPrefProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public AlrelioPref get() {
      return Preconditions.checkNotNullFromComponent(component.getAlrelioPref());
    }
  }

  public static final class HttpLoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {
    public final alrelio.base.sdk.android.AlrelioAppComponent component;

    public HttpLoggingInterceptorProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public HttpLoggingInterceptor get() {
      return Preconditions.checkNotNullFromComponent(component.httpLoggingInterceptor());
    }
  }

  /**
   * Supplied by the parent component; its only consumer here is AlrelioRetrofitFactory.
   */
  public static final class CertificatePinnerProvider implements Provider<CertificatePinner> {
    public final alrelio.base.sdk.android.AlrelioAppComponent component;

    public CertificatePinnerProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public CertificatePinner get() {
      return Preconditions.checkNotNullFromComponent(component.certificatePinner());
    }
  }

  /**
   * Consumed by ApiServiceProvider together with the RxJava3 call adapter below.
   */
  public static final class GsonConverterFactoryProvider implements Provider<GsonConverterFactory> {
    public final alrelio.base.sdk.android.AlrelioAppComponent component;

    public GsonConverterFactoryProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public GsonConverterFactory get() {
      return Preconditions.checkNotNullFromComponent(component.gsonConverterFactory());
    }
  }

  public static final class RxJava3CallAdapterFactoryProvider implements Provider<RxJava3CallAdapterFactory> {
    public final alrelio.base.sdk.android.AlrelioAppComponent component;

    public RxJava3CallAdapterFactoryProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public RxJava3CallAdapterFactory get() {
      return Preconditions.checkNotNullFromComponent(component.rxJava3CallAdapterFactory());
    }
  }

  /**
   * Kept as a field; it feeds both ApiRetrofitProvider and AlrelioRetrofitFactory.
   */
  public static final class AppContextProvider implements Provider<Context> {
    public final alrelio.base.sdk.android.AlrelioAppComponent component;

    public AppContextProvider(alrelio.base.sdk.android.AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.getContext());
    }
  }
}
