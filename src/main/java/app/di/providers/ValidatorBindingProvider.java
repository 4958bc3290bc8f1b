package app.di.providers;

import components.ComponentFactory;
import components.DependencyResolver;
import bindings.ElementType;
import bindings.SetBinding;
import config.SettingsHolder;

public final class ValidatorBindingProvider implements ComponentFactory {
	@Override
	public final Object create(DependencyResolver resolver) {
		// Keyed by ElementType; the SettingsHolder provider is passed unresolved, so no
		// SettingsHolder is built here.
		return new SetBinding.SetElementKey(ElementType.class, resolver.getProvider(SettingsHolder.class));
	}
}
