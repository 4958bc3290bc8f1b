package app.threading;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Entry point for executors; each getter returns a shared instance except the create and wrap
 * methods.
 */
public final class Schedulers {

    public static Executor ioExecutor() {
        return IoExecutor.getInstance();
    }

    public static Executor cpuExecutor() {
        return CpuExecutor.getInstance();
    }

    public static Executor networkExecutor() {
        return NetworkExecutor.getInstance();
    }

    public static Executor serialExecutor() {
        return SerialExecutor.getInstance();
    }

    /**
     * Scheduler backed by a Handler on the main looper.
     */
    public static ScheduledExecutorService mainScheduler() {
        return MainThreadScheduler.getMainScheduler();
    }

    /**
     * Create a scheduler backed by a specific Handler.
     */
    public static ScheduledExecutorService newHandlerScheduler(Handler handler) {
        // Creates a new executor on every call; tasks run on that handler's thread.
        return new HandlerScheduledExecutor(handler);
    }

    /**
     * Wraps an existing Executor.
     */
    public static Executor wrapExecutor(Executor target) {
        // Returns a new wrapper each call, delegating to the given executor.
        return new ExecutorWrapper(target);
    }
}
