/*
 * Appends the string form of value to arg. A null value appends "null", while a null arg makes the
 * StringBuilder constructor throw NullPointerException.
 */
package app.res;

public final class MessageFormatter {
    public static String concat(final String arg, final Object value) {
	return new StringBuilder(arg).append(value).toString();
    }
}
