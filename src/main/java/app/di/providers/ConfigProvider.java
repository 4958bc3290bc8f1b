/*
 * Firebase component factory that resolves the SharedProviderHolder from the container at creation
 * time and wraps it in a new ConfigHolder.
 */
package app.di.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import services.ConfigHolder;
import services.SharedProviderHolder;

public final class ConfigProvider implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer resolver) {
		SharedProviderHolder holder = resolver.get(SharedProviderHolder.class);
		return new ConfigHolder(holder);
	}
}
