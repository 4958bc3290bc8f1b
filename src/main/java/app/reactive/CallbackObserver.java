package app.reactive;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import kc.k_2;

/**
 * Keeps its upstream in itself. The subscribe callback receives this observer, not the upstream.
 */
public final class CallbackObserver<T>
        extends AtomicReference<lc.b_2>
        implements k_2<T>, lc.b_2 {

    final nc.c_2<? super T> onNextConsumer;
    final nc.c_2<? super Throwable> onErrorConsumer;
    final nc.a_2 onCompleteAction;
    final nc.c_2<? super lc.b_2> onSubscribeConsumer;

    public CallbackObserver(nc.c_2<? super T> onNext, nc.c_2<? super Throwable> onError,
                            nc.a_2 onComplete, nc.c_2<? super lc.b_2> onSubscribe) {
        super();
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    public boolean isDisposed() {
        return get() == oc.a_2.DISPOSED;
    }

    @Override
    public void dispose() {
        oc.a_2.a(this);
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // Marked disposed before the callback runs, so a later terminal signal is ignored.
            lazySet(oc.a_2.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable throwable) {
                mc.a_2.b(throwable);
                Ac.a_2.p(throwable);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!isDisposed()) {
            // Marked disposed first, so only one error reaches the callback.
            lazySet(oc.a_2.DISPOSED);
            try {
                onErrorConsumer.accept(throwable);
            } catch (Throwable exc) {
                mc.a_2.b(exc);
                // When the error callback throws, both the original error and the new one are
                // reported together.
                Ac.a_2.p(new CompositeException(throwable, exc));
            }
        } else {
            // An error after disposal or completion is not passed to the callback.
            Ac.a_2.p(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        // Items after dispose or a terminal signal are dropped.
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable throwable) {
                // When the item callback throws, upstream is cancelled and the throwable becomes
                // an error.
                mc.a_2.b(throwable);
                get().dispose();
                onError(throwable);
            }
        }
    }

    @Override
    public void onSubscribe(lc.b_2 disposable) {
        if (oc.a_2.g(this, disposable)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable throwable) {
                mc.a_2.b(throwable);
                // When the subscribe callback throws, upstream is disposed and the failure goes to
                // onError.
                disposable.dispose();
                onError(throwable);
            }
        }
    }
}
