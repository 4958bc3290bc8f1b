package app.di.providers;

import components.ComponentFactory;
import components.DependencyResolver;
import services.ConfigHolder;
import services.SharedProviderHolder;

/**
 * Builds a ConfigHolder around the SharedProviderHolder looked up through the resolver.
 */
public final class ConfigProvider implements ComponentFactory {
	@Override
	public final Object create(DependencyResolver resolver) {
		SharedProviderHolder holder = resolver.get(SharedProviderHolder.class);
		return new ConfigHolder(holder);
	}
}
