/*
 * Function of one value whose body may throw any Throwable.
 */
package functional;

@FunctionalInterface
public interface ThrowingFunction<T, R> {
    R apply(T param) throws Throwable;
}
