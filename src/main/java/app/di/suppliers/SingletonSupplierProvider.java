/*
 * Stateless javax.inject provider of SchedulerProvider, exposed as one lazily created shared
 * instance through getInstance().
 */
package app.di.suppliers;

import javax.inject.Provider;

import scheduler.SchedulerProvider;

/**
 * Each get() builds a new SchedulerProvider; only this provider instance is shared.
 */
public final class SingletonSupplierProvider implements Provider<SchedulerProvider> {
	@Override
	public SchedulerProvider get() {
		return createInstance();
	}

	public static SchedulerProvider createInstance() {
		return new SchedulerProvider();
	}

	public static SingletonSupplierProvider getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Holder-class idiom: the JVM initializes this nested class on the first getInstance() call,
	 * once and thread-safely.
	 */
	private static final class InstanceHolder {
		static final SingletonSupplierProvider instance = new SingletonSupplierProvider();
	}
}
