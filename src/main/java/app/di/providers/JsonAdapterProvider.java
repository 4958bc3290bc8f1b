/*
 * Firebase component factory creating a JsonAdapter that gets a JsonParser provider rather than an
 * instance, deferring the parser's resolution.
 */
package app.di.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import services.JsonAdapter;
import services.JsonParser;

public final class JsonAdapterProvider implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer resolver) {
		return new JsonAdapter(resolver.getProvider(JsonParser.class));
	}
}
