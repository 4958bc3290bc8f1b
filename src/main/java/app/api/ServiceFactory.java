package app.api;

import inject.Provider;
import http.HttpClient;
import calls.CallAdapterFactory;
import cookies.CookieStore;

/**
 * Produces a new Constants on each get() from the HTTP client, cookie store, call adapter factory
 * and base URL.
 */
public final class ServiceFactory implements Provider<Constants> {
	private final Provider<HttpClient> executorProvider;
	private final Provider<CookieStore> clientProvider;
	private final Provider<CallAdapterFactory> settingsProvider;
	private final Provider<String> baseUrlProvider;

	public ServiceFactory(Provider<HttpClient> executorProvider, Provider<CookieStore> clientProvider, Provider<CallAdapterFactory> settingsProvider, Provider<String> baseUrlProvider) {
		this.executorProvider = executorProvider;
		this.clientProvider = clientProvider;
		this.settingsProvider = settingsProvider;
		this.baseUrlProvider = baseUrlProvider;
	}

	@Override
	public Constants get() {
		// The base URL is read from its provider on every call, so a changed value takes effect on
		// the next instance.
		return newInstance(executorProvider.get(), clientProvider.get(), settingsProvider.get(), baseUrlProvider.get());
	}

	public static ServiceFactory create(Provider<HttpClient> executorProvider, Provider<CookieStore> clientProvider, Provider<CallAdapterFactory> settingsProvider, Provider<String> baseUrlProvider) {
		return new ServiceFactory(executorProvider, clientProvider, settingsProvider, baseUrlProvider);
	}

	public static Constants newInstance(HttpClient dispatcher, CookieStore client, CallAdapterFactory adapter, String baseUrl) {
		return new Constants(dispatcher, client, adapter, baseUrl);
	}
}
