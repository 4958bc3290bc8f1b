package app.rx;

import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.internal.util.ExceptionHelper;

/**
 * Utility class to inject handlers to certain standard RxJava lifecycle operations.
 */
public final class RxJavaPlugins {
    /** Holds the current error handler callback. */
    static volatile Consumer<Throwable> errorHandler;

    /** Holds the current assembly callback. */
    static volatile Function<io.reactivex.Flowable, io.reactivex.Flowable> assemblyHook;

    /**
     * Reports an error to the installed error handler, or to the current thread's
     * uncaught exception handler if there is none or it fails.
     * @param error the error to report
     */
    public static void onError(Throwable error) {
        // Reads the volatile field once, so a concurrent change can't swap handlers between the
        // null check and the call.
        Consumer<Throwable> f = errorHandler;

        // Replacing null means the handler and printStackTrace always receive a non-null
        // Throwable.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }

        if (f != null) {
            try {
                f.accept(error);

                // A handled error stops here; the fallback below runs only when there is no
                // handler or the handler throws.
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                // When the handler throws, its own failure reaches the uncaught handler first,
                // then the original error does too.
                reportUncaught(e);
            }
        }

        error.printStackTrace();
        reportUncaught(error);
    }

    /**
     * Applies the assembly hook, if one is set, to the given source.
     * @param rx reactive base
     * @param <T> reactive base type be observed
     * @return the hooked source, or the source itself.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> io.reactivex.Flowable<T> assembleObservable(@NonNull io.reactivex.Flowable<T> rx) {
        // Same single read of the volatile hook as in onError.
        Function<io.reactivex.Flowable, io.reactivex.Flowable> f = assemblyHook;

        return f != null ? (io.reactivex.Flowable<T>)applyHook(f, rx) : rx;
    }

    /**
     * Applies the hook to the value, rethrowing any failure as an unchecked exception.
     * @param <T> the input value type
     * @param <R> the result value type
     * @param hook the hook to call
     * @param value the value to transform
     * @return the transformed value
     */
    @NonNull
    static <T, R> R applyHook(@NonNull Function<T, R> hook, @NonNull T value) {
        try {
            return hook.apply(value);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /** Returns the subscriber unchanged. */
    @NonNull
    public static <T> org.reactivestreams.Subscriber<? super T> onSubscribe(@NonNull io.reactivex.Flowable<T> source,
                                                 @NonNull org.reactivestreams.Subscriber<? super T> observer) {
        return observer;
    }
    /** Direct runtime error reporting. */
    static void reportUncaught(@NonNull Throwable ex) {
        // forward to the uncaught exception handler of the thread
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // For a live thread with no handler of its own, the ThreadGroup is returned, so handler is
        // not null here.
        handler.uncaughtException(thread, ex);
    }
}
