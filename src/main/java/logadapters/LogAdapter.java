package logadapters;

import android.util.Log;

import logging.LogConfig;

/**
 * Writes Logger's lines to the platform log under the configured tag.
 */
public class LogAdapter {

    private final LogConfig config;

    public LogAdapter(LogConfig config) {
        this.config = config;
    }

    public void log(int priority, String message, Throwable throwable) {
        Log.println(priority, config.getTag(), throwable == null ? message
                : message + "\n" + Log.getStackTraceString(throwable));
    }
}
