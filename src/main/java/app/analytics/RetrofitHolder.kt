/*
 * Builds a single Retrofit from the injected OkHttp client, Gson converter and RxJava 3 call
 * adapter. Its base URL comes from the companion's mutable baseUrl and is read only once, in init.
 * That value must therefore hold a valid URL before the holder is created, because Retrofit
 * rejects an empty one.
 */
package app.analytics

import kotlin.jvm.JvmField
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import alrelio.base.sdk.android.qualifiers.SDKLevelApplicationScope

@SDKLevelApplicationScope
class RetrofitHolder(
    client: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory,
    callAdapterFactory: RxJava3CallAdapterFactory
) {

    val retrofit: Retrofit

    init {
        retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(callAdapterFactory)
            .build()
    }

    companion object {
        @JvmField
        var baseUrl: String = ""

        @JvmStatic
        var apiKey: String = ""

        @JvmStatic
        var clientId: String = ""

        /** The classifier, its config and the document service, as AlrelioBuilder.setBaseUrls sets them. */
        @JvmStatic
        var crackDBaseUrl: String? = ""

        /** The back-panel classifier, which the back-panel test posts its picture to. */
        @JvmStatic
        var crackDBackPanelUrl: String = "https://localweb.example/crackd-api/classify_back_v9/"

        @JvmStatic
        var crackDConfigBaseUrl: String? = ""

        @JvmStatic
        var mirrorBaseUrl: String? = ""
    }
}
