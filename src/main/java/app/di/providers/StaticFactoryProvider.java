/*
 * Firebase component factory that delegates to SharedProviderHolder.create(), taking nothing from
 * the container it is handed.
 */
package app.di.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import services.SharedProviderHolder;

public final class StaticFactoryProvider implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer resolver) {
		return SharedProviderHolder.create();
	}
}
