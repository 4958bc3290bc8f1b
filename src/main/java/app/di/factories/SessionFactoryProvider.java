/*
 * Dagger-style provider for AddPartPresenter built on javax.inject providers: create() stores four
 * providers, and get() reads the repository, scheduler provider, view and Context and passes them
 * to newInstance(), which calls the presenter constructor in that order.
 */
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
	private final Provider<AlrelioRepository> repositoryProvider;
	private final Provider<SchedulerProvider> schedulerProviderProvider;
	private final Provider<BaseView2> viewProvider;
	private final Provider<Context> contextProvider;

	public SessionFactoryProvider(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
		this.repositoryProvider = repositoryProvider;
		this.schedulerProviderProvider = schedulerProviderProvider;
		this.viewProvider = viewProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public AddPartPresenter get() {
		// Providers are read in the same order as the presenter's constructor parameters; since
		// every call builds a fresh presenter, a caller that needs one shared instance must keep
		// the result.
		return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
	}

	public static SessionFactoryProvider create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
		return new SessionFactoryProvider(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
	}

	/**
	 * Usable without any providers, for example when a caller already has all four dependencies at
	 * hand.
	 */
	public static AddPartPresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
		return new AddPartPresenter(repository, schedulerProvider, view, context);
	}
}
