/*
 * Hands out one SharedPreferences instance, built on the first request by TaskRunner running a
 * PreferencesCallable and reused after that.
 */
package app.flags;

import android.content.Context;
import android.content.SharedPreferences;
import util.TaskRunner;

public final class PreferencesProvider {
    private static SharedPreferences cachedPreferences;

    public static SharedPreferences getPreferences(Context context) throws Exception {
        SharedPreferences sharedPreferences;
        // Created once and shared; guarded by a class-wide lock
        synchronized (SharedPreferences.class) {
            if (cachedPreferences == null) {
                // If the callable throws, the exception leaves the method and the field stays
                // null, so the next call tries again.
                cachedPreferences = TaskRunner.run(new PreferencesCallable(context));
            }
            sharedPreferences = cachedPreferences;
        }
        return sharedPreferences;
    }
}
