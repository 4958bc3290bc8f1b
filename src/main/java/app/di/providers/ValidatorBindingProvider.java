/*
 * Firebase component factory contributing one SetBinding.SetElementKey, tagged with ElementType
 * and holding a lazy SettingsHolder provider, of the kind SetHoldingProvider collects through
 * getSet.
 */
package app.di.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import bindings.ElementType;
import bindings.SetBinding;
import config.SettingsHolder;

public final class ValidatorBindingProvider implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer resolver) {
		return new SetBinding.SetElementKey(ElementType.class, resolver.getProvider(SettingsHolder.class));
	}
}
