package app.util;

/**
 * Number checks on text.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Whether the text parses as a finite decimal number. */
    public static boolean isNumeric(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            return !Double.isNaN(Double.parseDouble(text)) && !Double.isInfinite(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
