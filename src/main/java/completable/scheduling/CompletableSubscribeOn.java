/*
 * A Completable operator that moves the act of subscribing onto the given Scheduler, while signals
 * pass through on whatever thread the source uses. subscribeActual first hands the downstream its
 * disposable, then schedules run, which subscribes to the source. Two disposables are kept:
 * sequential holds the scheduled task, and the AtomicReference base holds the upstream
 * subscription. dispose clears both, so cancelling works before and after the source is
 * subscribed.
 */
package completable.scheduling;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

public final class CompletableSubscribeOn extends Completable {
    final CompletableSource source;

    final Scheduler scheduler;

    public CompletableSubscribeOn(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final CompletableObserver downstream) {
        SubscribeOnObserver parent = new SubscribeOnObserver(downstream, source);
        // onSubscribe is called before scheduling, so the downstream can dispose even before run
        // executes.
        downstream.onSubscribe(parent);
        Disposable d = scheduler.scheduleDirect(parent);
        // Storing the task in sequential lets dispose cancel a subscription that has not started
        // yet.
        parent.sequential.replace(d);
    }

    static final class SubscribeOnObserver
            extends AtomicReference<Disposable>
            implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver downstream;

        final SequentialDisposable sequential;

        final CompletableSource source;

        SubscribeOnObserver(CompletableObserver actual, CompletableSource source) {
            this.downstream = actual;
            this.source = source;
            this.sequential = new SequentialDisposable();
        }

        @Override
        public void dispose() {
            // Both are disposed: this AtomicReference holds the upstream subscription, and
            // sequential holds the scheduled task.
            DisposableHelper.dispose(this);
            sequential.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }


        @Override
        public void onComplete() {
            downstream.onComplete();
        }


        @Override
        public void onError(final Throwable e) {
            downstream.onError(e);
        }


        @Override
        public void onSubscribe(final Disposable d) {
            // setOnce accepts only the first upstream disposable. If the observer was disposed
            // before run, the incoming disposable is disposed at once.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void run() {
            source.subscribe(this);
        }
    }
}
