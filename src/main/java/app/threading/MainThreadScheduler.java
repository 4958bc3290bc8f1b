/*
 * Lazily builds one shared ScheduledExecutorService on a Handler for the main looper and hands
 * that same instance to every caller.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;

final class MainThreadScheduler {
    private static volatile ScheduledExecutorService instance;

    private MainThreadScheduler() {}

    static ScheduledExecutorService getMainScheduler() {
        if (instance != null) {
            return instance;
        }

        synchronized (MainThreadScheduler.class) {
            // Checked again under the lock so two threads that both pass the first check still
            // build only one executor; the volatile field lets other threads see it fully built.
            if (instance == null) {
                instance = new HandlerScheduledExecutor(
                    new Handler(Looper.getMainLooper())
                );
            }
        }
        return instance;
    }
}
