package alrelio.base.sdk.android;

import android.content.Context;

import com.bumptech.glide.k_2;
import com.google.gson.Gson;

import http.CertificatePinner;

import converter.GsonConverterFactory;

import adapter.CallAdapterFactory;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.scopes.BaseSdkApplicationScope;
import alrelio.base.sdk.base.activity.Alrelio;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;

import logging.LoggingInterceptor;

/**
 * Application-scoped component exposing the context, networking, JSON, image loading, scheduler
 * and preference objects.
 */
@BaseSdkApplicationScope
public interface AlrelioAppComponent {

    /**
     * The qualifier marks this as the application context, not any other Context binding.
     */
    @BaseSdkApplicationContext
    Context getContext();

    CertificatePinner certificatePinner();

    LoggingInterceptor.LogLevel logLevel();

    LoggingInterceptor httpLoggingInterceptor();

    GsonConverterFactory gsonConverterFactory();

    CallAdapterFactory rxJava3CallAdapterFactory();

    Gson gson();

    k_2 getGlide();

    SchedulerProvider getSchedulerProvider();

    AlrelioPref getAlrelioPref();

    /**
     * Provides the listed dependencies to the given Alrelio instance.
     */
    void injectDependencies(Alrelio alrelio);
}
