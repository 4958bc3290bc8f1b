package app.reactive;

import kc.k_2;

/**
 * Base for operators that read T from upstream and emit R downstream. It is itself handed
 * downstream as the subscription.
 */
public abstract class AbstractSubscriber<T, R> implements k_2<T>, qc.b_2<R> {
    
    protected final k_2<? super R> downstream;

    protected lc.b_2 upstream;

    protected qc.b_2<T> queue;

    protected boolean done;

    protected int fusionMode;

    public AbstractSubscriber(k_2<? super R> downstream) {
        this.downstream = downstream;
    }

    /**
     * A subclass returns false to keep downstream from being subscribed. onStart is then skipped
     * too.
     */
    protected boolean beforeDownstream() { return true; }

    protected void onStart() { }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    /**
     * Upstream is disposed before the error is reported, so no more items arrive after it.
     */
    protected final void fail(Throwable t) {
        mc.a_2.b(t);
        upstream.dispose();
        onError(t);
    }

    protected final int requestFusion(int mode) {
        qc.c_2 qs = queue;
        // forward the mode to the upstream queue unless bit 4 is set
        if (qs != null && (mode & 4) == 0) {
            int m = qs.e(mode);
            // A zero result leaves fusionMode unchanged.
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

    /**
     * Values are never pushed into this side. Only the read side is used.
     */
    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        // done makes the terminal signal one-shot, so a second onComplete is dropped.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        // An error after a terminal signal never reaches downstream.
        if (done) {
            Ac.a_2.p(throwable);
            return;
        }
        done = true;
        downstream.onError(throwable);
    }

    @Override
    public final void onSubscribe(lc.b_2 disposable) {
        // upstream is set only when this check passes. queue is set only when the disposable is
        // also a queue, and clear and isEmpty rely on it.
        if (oc.a_2.h(upstream, disposable)) {
            this.upstream = disposable;
            if (disposable instanceof qc.b_2) {
                this.queue = (qc.b_2<T>) disposable;
            }
            if (beforeDownstream()) {
                downstream.onSubscribe(this);
                onStart();
            }
        }
    }
}
