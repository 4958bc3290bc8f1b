package logging;

import android.util.Log;

import logadapters.LogAdapter;

/**
 * The app's log: every call goes to the installed adapter, or to the platform log under the
 * "ALRELIO" tag while none is installed. Arguments are joined with spaces; a Throwable among them
 * is logged with its stack trace.
 */
public final class Logger {

    private static LogAdapter adapter;

    private Logger() {
    }

    public static void setAdapter(LogAdapter logAdapter) {
        adapter = logAdapter;
    }

    public static void log(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void d(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void debug(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void logMessage(Object... args) {
        write(Log.INFO, args);
    }

    public static void info(Object... args) {
        write(Log.INFO, args);
    }

    public static void warn(Object... args) {
        write(Log.WARN, args);
    }

    /** One message; callers hand this on as a function of a String. */
    public static void warn(String message) {
        write(Log.WARN, new Object[]{message});
    }

    public static void error(Object... args) {
        write(Log.ERROR, args);
    }

    public static void logError(Object... args) {
        write(Log.ERROR, args);
    }

    private static void write(int priority, Object[] args) {
        StringBuilder message = new StringBuilder();
        Throwable throwable = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable && throwable == null) {
                    throwable = (Throwable) arg;
                    continue;
                }
                if (message.length() > 0) message.append(' ');
                message.append(arg);
            }
        }
        if (adapter != null) {
            adapter.log(priority, message.toString(), throwable);
        } else {
            Log.println(priority, "ALRELIO", throwable == null ? message.toString()
                    : message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
