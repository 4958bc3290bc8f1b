/*
 * Declares the application-scoped objects this module exposes. These are the application context,
 * the network setup pieces (certificate pinner, logging level and interceptor, Gson converter
 * factory, RxJava 3 call adapter factory), a Gson instance, a Glide RequestManager, a scheduler
 * provider and the preferences store. The scope annotation ties each object's lifetime to that
 * scope.
 */
package alrelio.base.sdk.android;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import okhttp3.CertificatePinner;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.scopes.BaseSdkApplicationScope;
import alrelio.base.sdk.base.activity.Alrelio;
import scheduler.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

import okhttp3.logging.HttpLoggingInterceptor;

@BaseSdkApplicationScope
public interface AlrelioAppComponent {

    /**
     * The qualifier marks this as the application context rather than an activity context.
     */
    @BaseSdkApplicationContext
    Context getContext();

    CertificatePinner certificatePinner();

    HttpLoggingInterceptor.Level logLevel();

    HttpLoggingInterceptor httpLoggingInterceptor();

    GsonConverterFactory gsonConverterFactory();

    RxJava3CallAdapterFactory rxJava3CallAdapterFactory();

    Gson gson();

    RequestManager getGlide();

    SchedulerProvider getSchedulerProvider();

    AlrelioPref getAlrelioPref();

    /**
     * Provides the listed dependencies to the given Alrelio instance.
     */
    void injectDependencies(Alrelio alrelio);
}
