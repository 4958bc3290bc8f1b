/*
 * Base for an Observer that sits between an upstream source and a downstream Observer. It hands
 * itself downstream as a QueueDisposable, so operator fusion can be negotiated through it.
 * onSubscribe records the upstream, keeping it as a queue when it supports fusion, and then
 * subscribes downstream. The done flag lets only the first terminal event through. Subclasses hook
 * in with beforeDownstream and onStart, must supply poll and onNext, and report failures from
 * their own code through fail.
 */
package app.reactive;

import io.reactivex.rxjava3.core.Observer;

public abstract class AbstractSubscriber<T, R> implements Observer<T>, io.reactivex.rxjava3.operators.QueueDisposable<R> {
    
    protected final Observer<? super R> downstream;

    protected io.reactivex.rxjava3.disposables.Disposable upstream;

    protected io.reactivex.rxjava3.operators.QueueDisposable<T> queue;

    protected boolean done;

    /**
     * Stays 0 until requestFusion gets a non-zero mode back from the upstream queue.
     */
    protected int fusionMode;

    public AbstractSubscriber(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    /**
     * Returning false skips both the downstream onSubscribe and onStart.
     */
    protected boolean beforeDownstream() { return true; }

    protected void onStart() { }

    @Override
    public void clear() {
        // clear and isEmpty act on the upstream queue, which is set only when the upstream
        // supports fusion.
        queue.clear();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    /**
     * Fatal errors are rethrown first; the upstream is disposed before onError so it stops
     * emitting.
     */
    protected final void fail(Throwable t) {
        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    public final int requestFusion(int mode) {
        io.reactivex.rxjava3.operators.QueueFuseable qs = queue;
        // forward the mode to the upstream queue unless bit 4 is set
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0) {
                fusionMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        // Consumers of a fused queue only poll it, so offering values is not supported.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        if (done) {
            // A terminal event after the first goes to the global RxJava error handler instead of
            // downstream.
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(throwable);
            return;
        }
        done = true;
        downstream.onError(throwable);
    }

    @Override
    public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        // validate rejects a second subscription, so upstream is assigned at most once.
        if (io.reactivex.rxjava3.internal.disposables.DisposableHelper.validate(upstream, disposable)) {
            this.upstream = disposable;
            if (disposable instanceof io.reactivex.rxjava3.operators.QueueDisposable) {
                this.queue = (io.reactivex.rxjava3.operators.QueueDisposable<T>) disposable;
            }
            if (beforeDownstream()) {
                downstream.onSubscribe(this);
                onStart();
            }
        }
    }
}
