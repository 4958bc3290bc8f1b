package app.api;

import inject.Provider;
import android.content.Context;
import preferences.AppPreferences;

/**
 * Creates a new HeaderInterceptor on each get() from the current Context and AppPreferences.
 */
public final class ContextBoundFactory implements Provider<HeaderInterceptor> {
	private final Provider<Context> contextProvider;
	private final Provider<AppPreferences> deviceInfoProvider;

	public ContextBoundFactory(Provider<Context> contextProvider, Provider<AppPreferences> deviceInfoProvider) {
		this.contextProvider = contextProvider;
		this.deviceInfoProvider = deviceInfoProvider;
	}

	@Override
	public HeaderInterceptor get() {
		return newInstance(contextProvider.get(), deviceInfoProvider.get());
	}

	public static ContextBoundFactory create(Provider<Context> contextProvider, Provider<AppPreferences> deviceInfoProvider) {
		return new ContextBoundFactory(contextProvider, deviceInfoProvider);
	}

	/**
	 * Builds the interceptor directly from values that are already resolved.
	 */
	public static HeaderInterceptor newInstance(Context context, AppPreferences deviceInfo) {
		return new HeaderInterceptor(context, deviceInfo);
	}
}
