package app.di.providers;

import components.ComponentFactory;
import components.DependencyResolver;
import services.JsonParser;

/**
 * Builds a fresh JsonParser on each call and reads nothing from the resolver.
 */
public final class JsonParserProvider implements ComponentFactory {
	@Override
	public final Object create(DependencyResolver resolver) {
		return new JsonParser();
	}
}
