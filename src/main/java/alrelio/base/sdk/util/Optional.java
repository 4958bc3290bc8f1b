package alrelio.base.sdk.util;

/** A value, or a fallback in its place while it is null. */
public final class Optional<T> {

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> orElse(T value, T fallback) {
        return new Optional<>(value != null ? value : fallback);
    }

    public T get() {
        return value;
    }
}
