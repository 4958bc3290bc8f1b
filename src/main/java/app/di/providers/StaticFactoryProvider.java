package app.di.providers;

import components.ComponentFactory;
import components.DependencyResolver;
import services.SharedProviderHolder;

/**
 * Delegates to the static factory in SharedProviderHolder and ignores the resolver.
 */
public final class StaticFactoryProvider implements ComponentFactory {
	@Override
	public final Object create(DependencyResolver resolver) {
		return SharedProviderHolder.create();
	}
}
