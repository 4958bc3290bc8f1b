/*
 * Dagger-style factory for HeaderInterceptor: create() wraps two providers, get() reads both at
 * call time and hands them to newInstance(), which callers can also use directly when they already
 * hold a Context and a preferences object.
 */
package app.api;

import dagger.internal.Provider;
import android.content.Context;
import app.prefs.AlrelioPreferences;
/**
 * Creates a new HeaderInterceptor on each get() from the current Context and AlrelioPreferences.
 */
public final class ContextBoundFactory implements Provider<HeaderInterceptor> {
	private final Provider<Context> contextProvider;
	private final Provider<AlrelioPreferences> deviceInfoProvider;

	public ContextBoundFactory(Provider<Context> contextProvider, Provider<AlrelioPreferences> deviceInfoProvider) {
		this.contextProvider = contextProvider;
		this.deviceInfoProvider = deviceInfoProvider;
	}

	@Override
	public HeaderInterceptor get() {
		// Nothing is cached here; each call asks both providers again, so their own bindings
		// decide whether the same instances come back.
		return newInstance(contextProvider.get(), deviceInfoProvider.get());
	}

	public static ContextBoundFactory create(Provider<Context> contextProvider, Provider<AlrelioPreferences> deviceInfoProvider) {
		return new ContextBoundFactory(contextProvider, deviceInfoProvider);
	}

	public static HeaderInterceptor newInstance(Context context, AlrelioPreferences deviceInfo) {
		return new HeaderInterceptor(context, deviceInfo);
	}
}
