/*
 * Builds a Constants object from an OkHttpClient, an RxJava3 call-adapter factory, a Gson
 * converter factory and a base-URL string, all taken from providers each time get() runs. create()
 * builds the factory, and newInstance() is the direct constructor call that get() delegates to.
 */
package app.api;

import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class ServiceFactory implements Provider<Constants> {
	private final Provider<OkHttpClient> executorProvider;
	private final Provider<RxJava3CallAdapterFactory> clientProvider;
	private final Provider<GsonConverterFactory> settingsProvider;
	private final Provider<String> baseUrlProvider;

	public ServiceFactory(Provider<OkHttpClient> executorProvider, Provider<RxJava3CallAdapterFactory> clientProvider, Provider<GsonConverterFactory> settingsProvider, Provider<String> baseUrlProvider) {
		this.executorProvider = executorProvider;
		this.clientProvider = clientProvider;
		this.settingsProvider = settingsProvider;
		this.baseUrlProvider = baseUrlProvider;
	}

	@Override
	public Constants get() {
		// The four providers are read in the order of the Constants constructor parameters on
		// every call, so a new Constants is built each time and nothing is cached here.
		return newInstance(executorProvider.get(), clientProvider.get(), settingsProvider.get(), baseUrlProvider.get());
	}

	public static ServiceFactory create(Provider<OkHttpClient> executorProvider, Provider<RxJava3CallAdapterFactory> clientProvider, Provider<GsonConverterFactory> settingsProvider, Provider<String> baseUrlProvider) {
		return new ServiceFactory(executorProvider, clientProvider, settingsProvider, baseUrlProvider);
	}

	public static Constants newInstance(OkHttpClient dispatcher, RxJava3CallAdapterFactory client, GsonConverterFactory adapter, String baseUrl) {
		return new Constants(dispatcher, client, adapter, baseUrl);
	}
}
