package functional;

/**
 * Declares no method, so no lambda can implement it.
 */
@FunctionalInterface
public interface ThrowingRunnable {
}
