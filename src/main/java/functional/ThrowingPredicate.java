/*
 * Predicate whose test may throw any Throwable, checked or not.
 */
package functional;

@FunctionalInterface
public interface ThrowingPredicate<T> {
    boolean test(T param) throws Throwable;
}
