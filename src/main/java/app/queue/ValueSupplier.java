package app.queue;

import functional.ThrowingSupplier;

/**
 * Supplier whose {@code get} declares no checked exception.
 */
@FunctionalInterface
public interface ValueSupplier<T> extends ThrowingSupplier<T> {

    @Override
    T get();
}
