/*
 * Firebase component factory that gathers every SetElementKey registered in the container into a
 * set and wraps that set in a SetBinding.
 */
package app.di.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import bindings.SetBinding;

import java.util.Set;

public final class SetHoldingProvider implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer resolver) {
		Set set = resolver.getSet(SetBinding.SetElementKey.class);
		return new SetBinding(set);
	}
}
