package app.reactive;

import java.util.concurrent.CountDownLatch;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.internal.util.BlockingHelper;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * Turns a Single or Completable into a blocking call. A latch with count one is released by
 * onSuccess, onError or onComplete. blockingGet waits on it, then throws the stored error or
 * returns the value, which is null after onComplete.
 */
public final class BlockingResultHolder<T> extends CountDownLatch implements SingleObserver<T>, io.reactivex.rxjava3.core.CompletableObserver {

    /**
     * value and error are written before countDown, and the latch makes those writes visible to
     * the thread returning from await.
     */
    T value;
    Throwable error;

    io.reactivex.rxjava3.disposables.Disposable upstream;

    /**
     * Volatile because cancel sets it on the waiting thread while onSubscribe reads it on the
     * emitting one; a subscription that arrives after cancel is disposed at once.
     */
    volatile boolean done;

    public BlockingResultHolder() {
        super(1);
    }

    public T blockingGet() {
        // Once counted down, the result is read with no waiting.
        if (getCount() != 0) {
            try {
                // Throws instead of blocking when called on a thread that RxJava plugins mark as
                // non-blocking.
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException exc) {
                // An interrupted wait disposes the upstream before the interruption is rethrown
                // wrapped.
                cancel();
                throw ExceptionHelper.wrapOrThrow(exc);
            }
        }
        Throwable throwable = error;
        if (throwable != null) {
            // Runtime exceptions and Errors are rethrown as they are; checked exceptions are
            // wrapped in a RuntimeException.
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
        return value;
    }

    void cancel() {
        done = true;
        io.reactivex.rxjava3.disposables.Disposable disposable = upstream;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        countDown();
    }

    @Override
    public void onError(Throwable throwable) {
        error = throwable;
        countDown();
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        upstream = disposable;
        if (done) {
            disposable.dispose();
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        countDown();
    }

}
