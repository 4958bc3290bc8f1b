/*
 * Minimal queue contract whose poll may throw any Throwable.
 */
package app.queue;

public interface ObjectQueue<T> {

    boolean isEmpty();

    T poll() throws Throwable;

    boolean offer(T t);

    void clear();
}
