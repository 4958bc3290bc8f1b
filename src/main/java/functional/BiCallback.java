package functional;

/**
 * Callback of two values whose body may throw any Throwable, checked or not.
 */
@FunctionalInterface
public interface BiCallback<T1, T2> {
    void accept(T1 first, T2 second) throws Throwable;
}
