package app.reactive;

import java.util.concurrent.CountDownLatch;

import kc.n_2;

import zc.e_2;
import zc.h_2;

/**
 * A latch of count 1, released by the first of onSuccess, onError or onComplete. blockingGet waits
 * on it.
 */
public final class BlockingResultHolder<T> extends CountDownLatch implements n_2<T>, kc.c_2 {

    T value;
    Throwable error;

    lc.b_2 upstream;

    volatile boolean done;

    public BlockingResultHolder() {
        super(1);
    }

    public T blockingGet() {
        // Waiting is skipped when a result has already arrived.
        if (getCount() != 0) {
            try {
                e_2.a();
                await();
            } catch (InterruptedException exc) {
                // On interrupt, upstream is disposed before the exception is rethrown.
                cancel();
                throw h_2.g(exc);
            }
        }
        Throwable throwable = error;
        if (throwable != null) {
            throw h_2.g(throwable);
        }
        // After onComplete with no value, this returns null.
        return value;
    }

    void cancel() {
        done = true;
        lc.b_2 disposable = upstream;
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
    public void onSubscribe(lc.b_2 disposable) {
        upstream = disposable;
        // If cancel ran before subscription, the new upstream is disposed at once.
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
