package app.di.factories;

import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
import base.BaseView2;
import javax.inject.Provider;
import android.content.Context;
import partlist.AddPartPresenter;

/**
 * Builds a new AddPartPresenter on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class SessionFactoryProvider implements Provider<AddPartPresenter> {
	private final Provider<AlrelioRepository> sessionProvider;
	private final Provider<SchedulerProvider> supplierProvider;
	private final Provider<BaseView2> storeProvider;
	private final Provider<Context> contextProvider;

	public SessionFactoryProvider(Provider<AlrelioRepository> sessionProvider, Provider<SchedulerProvider> supplierProvider, Provider<BaseView2> storeProvider, Provider<Context> contextProvider) {
		this.sessionProvider = sessionProvider;
		this.supplierProvider = supplierProvider;
		this.storeProvider = storeProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public AddPartPresenter get() {
		// Arguments must stay in newInstance order: repository, scheduler, view, context.
		return newInstance(sessionProvider.get(), supplierProvider.get(), storeProvider.get(), contextProvider.get());
	}

	public static SessionFactoryProvider create(Provider<AlrelioRepository> sessionProvider, Provider<SchedulerProvider> supplierProvider, Provider<BaseView2> storeProvider, Provider<Context> contextProvider) {
		return new SessionFactoryProvider(sessionProvider, supplierProvider, storeProvider, contextProvider);
	}

	/**
	 * Lets callers that already hold the dependencies build a presenter without going through
	 * providers.
	 */
	public static AddPartPresenter newInstance(AlrelioRepository service, SchedulerProvider coroutineProvider, BaseView2 factory, Context context) {
		return new AddPartPresenter(service, coroutineProvider, factory, context);
	}
}
