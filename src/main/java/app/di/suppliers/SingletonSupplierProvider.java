package app.di.suppliers;

import javax.inject.Provider;

import scheduler.SchedulerProvider2;

/**
 * Each get() builds a new SchedulerProvider2; only this provider instance is shared.
 */
public final class SingletonSupplierProvider implements Provider<SchedulerProvider2> {
	@Override
	public SchedulerProvider2 get() {
		return createInstance();
	}

	public static SchedulerProvider2 createInstance() {
		return new SchedulerProvider2();
	}

	public static SingletonSupplierProvider getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * The JVM creates the instance lazily and thread-safely on the first getInstance call.
	 */
	private static final class InstanceHolder {
		static final SingletonSupplierProvider instance = new SingletonSupplierProvider();
	}
}
