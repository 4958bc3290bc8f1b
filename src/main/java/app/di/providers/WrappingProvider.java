/*
 * Firebase component factory that resolves ApiService eagerly from the container and wraps it in a
 * new WrappedService.
 */
package app.di.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import services.ApiService;
import wrappers.WrappedService;

public final class WrappingProvider implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer resolver) {
		ApiService api = resolver.get(ApiService.class);
		return new WrappedService(api);
	}
}
