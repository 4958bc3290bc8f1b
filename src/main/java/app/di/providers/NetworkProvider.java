/*
 * Firebase component factory that eagerly resolves ApiService from the container and passes it to
 * a new SettingsHolder.
 */
package app.di.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import services.ApiService;
import config.SettingsHolder;

public final class NetworkProvider implements ComponentFactory {
	@Override
	public final Object create(ComponentContainer resolver) {
		ApiService api = resolver.get(ApiService.class);
		return new SettingsHolder(api);
	}
}
