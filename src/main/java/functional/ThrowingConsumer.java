/*
 * Rx Consumer whose accept may throw any Throwable, checked or not.
 */
package functional;

@FunctionalInterface
public interface ThrowingConsumer<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
    @Override
    void accept(T value) throws Throwable;
}
