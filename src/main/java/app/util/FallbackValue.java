package app.util;

/**
 * A wrapper to hold a certain value of type T, whose value is resolved to a fallback value of the same
 * type when it is null.
 * */
public class FallbackValue<T> {
  private T fallback;
  private final T value;

  public static <T> FallbackValue<T> of(T value, T fallback) {
    return new FallbackValue<>(value, fallback);
  }

  /**
   * Unused by the factory; leaves both value and fallback null, so resolve returns null.
   */
  private FallbackValue() {
    this.value = null;
  }

  private FallbackValue(T value, T fallback) {
    this.value = value;
    this.fallback = fallback;
  }

  /**
   * The fallback may itself be null, so the result can still be null.
   */
  public T resolve() {
    return value == null ? fallback : value;
  }

  /** The same as resolve, under the names callers use. */
  public T get() {
    return resolve();
  }

  public T getValue() {
    return resolve();
  }

}
