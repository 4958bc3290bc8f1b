/*
 * Supplier whose get may throw any Throwable, checked or not.
 */
package functional;

@FunctionalInterface
public interface ThrowingSupplier<T> {
    T get() throws Throwable;
}
