package app.api;

import com.alrelio.threesixty.BuildConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client of the app's backend: Retrofit over the HTTP client, call adapter and converter
 * at the given base URL (the stored setting), or at DEFAULT_BASE_URL while none is stored.
 */
public class Constants {

    /** Placeholder until a country's base URL is stored; the country switch skips a country that names it. */
    public static final String DEFAULT_BASE_URL = "https://backend.alrelio.example/";

    /** The base URL of the client built last. */
    public static String BASE_URL = DEFAULT_BASE_URL;

    /** A logged-out start on another stored version saves this one and rebuilds the graph. */
    public static final String LAST_VERSION = BuildConfig.VERSION_NAME;

    public static final int MOBILE_LENGTH = 10;

    private final AlrelioApi apiService;

    public Constants(OkHttpClient client, RxJava3CallAdapterFactory callAdapterFactory,
                     GsonConverterFactory converterFactory, String baseUrl) {
        BASE_URL = baseUrl == null || baseUrl.isEmpty() ? DEFAULT_BASE_URL : baseUrl;
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(AlrelioApi.class);
    }

    public AlrelioApi getApiService() {
        return apiService;
    }
}
