/*
 * Reads a long flag via a LongFlagCallable run by TaskRunner.run, substituting the caller's
 * default value when it throws.
 */
package app.flags;

import android.content.SharedPreferences;
import android.util.Log;
import util.TaskRunner;

public final class LongFlagData extends FlagDataBase<Long> {
    public static Long readLongFlag(SharedPreferences preferences, String key, Long defaultValue) {
        try {
            return TaskRunner.run(new LongFlagCallable(preferences, key, defaultValue));
        } catch (Exception e) {
            // With a null message this yields "null" and is appended; an empty message logs just
            // the prefix.
            String message = String.valueOf(e.getMessage());

            Log.w("FlagDataUtils", message.length() != 0 ? "Flag value not available, returning default: ".concat(message) : new String("Flag value not available, returning default: "));
            return defaultValue;
        }
    }
}
