package functional;

/**
 * Runnable whose body may throw any Throwable, checked or not.
 */
@FunctionalInterface
public interface ThrowingRunnable {
    void run() throws Throwable;
}
