package app.reactive;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observer;

/**
 * Observer that forwards each signal to one of four lambdas, and passes itself as the Disposable
 * to the onSubscribe callback. The inherited reference holds the upstream disposable while active,
 * and holds DISPOSED after dispose or a terminal event. isDisposed checks for DISPOSED, so at most
 * one terminal callback runs. Later signals are dropped, or for errors sent to RxJavaPlugins.
 */
public final class CallbackObserver<T>
        extends AtomicReference<io.reactivex.rxjava3.disposables.Disposable>
        implements Observer<T>, io.reactivex.rxjava3.disposables.Disposable {

    final io.reactivex.rxjava3.functions.Consumer<? super T> onNextConsumer;
    final io.reactivex.rxjava3.functions.Consumer<? super Throwable> onErrorConsumer;
    final io.reactivex.rxjava3.functions.Action onCompleteAction;
    final io.reactivex.rxjava3.functions.Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribeConsumer;

    public CallbackObserver(io.reactivex.rxjava3.functions.Consumer<? super T> onNext, io.reactivex.rxjava3.functions.Consumer<? super Throwable> onError,
                            io.reactivex.rxjava3.functions.Action onComplete, io.reactivex.rxjava3.functions.Consumer<? super io.reactivex.rxjava3.disposables.Disposable> onSubscribe) {
        super();
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    /**
     * True after dispose or after either terminal event has been received.
     */
    public boolean isDisposed() {
        return get() == io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        // Swaps in DISPOSED and disposes the upstream it replaced.
        io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(this);
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            // The observer is marked terminated before the action runs, so reentrant signals are
            // ignored. The upstream is not disposed because it has already finished.
            lazySet(io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable throwable) {
                // A failing callback has nowhere downstream to report to, so non-fatal errors go
                // to the global handler.
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(throwable);
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(throwable);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!isDisposed()) {
            lazySet(io.reactivex.rxjava3.internal.disposables.DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.accept(throwable);
            } catch (Throwable exc) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(exc);
                // Both the original error and the callback's own failure are kept in the
                // CompositeException.
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(new CompositeException(throwable, exc));
            }
        } else {
            // Errors arriving after termination are still reported globally, not lost.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(throwable);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                // If the consumer throws, get() still holds the upstream here, so disposing it
                // stops further items before onError calls onErrorConsumer.
                onNextConsumer.accept(t);
            } catch (Throwable throwable) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(throwable);
                get().dispose();
                onError(throwable);
            }
        }
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        // setOnce accepts only the first disposable. The callback receives this observer, not the
        // upstream, so disposing it also clears the reference.
        if (io.reactivex.rxjava3.internal.disposables.DisposableHelper.setOnce(this, disposable)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable throwable) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(throwable);
                // Disposing the upstream leaves this reference unchanged, so isDisposed is still
                // false and onError below reaches onErrorConsumer.
                disposable.dispose();
                onError(throwable);
            }
        }
    }
}
