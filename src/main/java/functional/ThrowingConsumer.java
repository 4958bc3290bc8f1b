package functional;

/**
 * Consumer whose body may throw any Throwable, checked or not.
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {
    void accept(T value) throws Throwable;
}
