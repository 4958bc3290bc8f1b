/*
 * Builds the networking objects: the base URL from preferences, Retrofit's RxJava 3 call adapter
 * and Gson converter factories, an API service taken from Constants, a repository wrapping that
 * service, and an OkHttpClient. Each provider creates a new object per call and keeps no state.
 * The logging interceptor takes a Level, such as the one from provideLogLevel, and is then passed
 * to provideHttpClient.
 */
package app.di2

import android.content.Context
import app.api.Constants
import app.api.ErrorInterceptor
import app.api.HeaderInterceptor
import app.api.AlrelioApi
import app.tradein.repository.AlrelioApiDelegate
import app.tradein.repository.AlrelioRepository
import retrofit2.converter.gson.GsonConverterFactory
import com.alrelio.threesixty.R
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import app.prefs.AlrelioPreferences as ServifyPreferences
import java.util.concurrent.TimeUnit.SECONDS

/**
 * Open so that subclasses can override providers such as the base URL.
 */
open class NetworkModule {

    /**
     * The default returns whatever the preferences' getBaseUrl gives.
     */
    open fun provideBaseUrl(alrelioPref: ServifyPreferences): String {
        return alrelioPref.getBaseUrl()
    }

    /**
     * Retrofit uses this factory so that API methods can return RxJava 3 types.
     */
    fun provideCookieStore(): RxJava3CallAdapterFactory {
        return RxJava3CallAdapterFactory.create()
    }


    fun provideApiService(restClient: Constants): AlrelioApi =
        restClient.getApiService()

    fun provideRepository(apiService: AlrelioApi): AlrelioRepository =
        AlrelioApiDelegate(apiService)


    fun provideLoggingInterceptor(level: Level): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { this.level = level }

    /**
     * With NONE, the logging interceptor logs nothing.
     */
    fun provideLogLevel(): Level = Level.NONE

    /**
     * All three timeouts are 90 seconds. Each add call pins the host pattern in its first string
     * resource to the pin in its second. Interceptors run in the order they are added, so the
     * logging interceptor sees the request before the header interceptor, and ErrorInterceptor
     * runs last.
     */
    fun provideHttpClient(
        context: Context,
        headerInterceptor: HeaderInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(90, SECONDS)
        .readTimeout(90, SECONDS)
        .writeTimeout(90, SECONDS)
        .certificatePinner(
            CertificatePinner.Builder()
                .add(
                    context.getString(R.string.authorization_header),
                    context.getString(R.string.auth_header_text)
                )
                .add(
                    context.getString(R.string.access_token_header),
                    context.getString(R.string.access_token_value)
                )
                .build()
        )
        .addInterceptor(loggingInterceptor)
        .addInterceptor(headerInterceptor)
        .addInterceptor(ErrorInterceptor())
        .build()

    fun provideConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()
}
