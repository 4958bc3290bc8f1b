package app.di.providers;

import components.ComponentFactory;
import components.DependencyResolver;
import services.JsonAdapter;
import services.JsonParser;

public final class JsonAdapterProvider implements ComponentFactory {
	@Override
	public final Object create(DependencyResolver resolver) {
		// Hands over the JsonParser provider rather than an instance, so no parser is built here.
		return new JsonAdapter(resolver.getProvider(JsonParser.class));
	}
}
