/*
 * Firebase component factory that creates a JsonParser with no dependencies, ignoring the
 * container it is given.
 */
package app.di.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import services.JsonParser;

public final class JsonParserProvider implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer resolver) {
		return new JsonParser();
	}
}
