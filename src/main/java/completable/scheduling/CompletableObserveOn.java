/*
 * A Completable operator that subscribes to its source on the caller's thread, then delivers the
 * terminal signal on the given Scheduler. The observer is also the Runnable it schedules. An error
 * is stored in a field before scheduling, and run reads that field to choose between onError and
 * onComplete. After a terminal signal arrives, the stored disposable is swapped for the scheduled
 * task's, so dispose cancels a pending delivery.
 */
package completable.scheduling;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class CompletableObserveOn extends Completable {

    final CompletableSource source;

    final Scheduler scheduler;

    public CompletableObserveOn(CompletableSource source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final CompletableObserver downstream) {
        source.subscribe(new ObserveOnObserver(downstream, scheduler));
    }

    static final class ObserveOnObserver
            extends AtomicReference<Disposable>
            implements CompletableObserver, Disposable, Runnable {

        final CompletableObserver downstream;

        final Scheduler scheduler;

        Throwable error;

        ObserveOnObserver(CompletableObserver actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onComplete() {
            // The upstream has already finished, so its disposable is replaced by the scheduled
            // task's. Disposing then cancels the hop to the scheduler thread.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(final Throwable e) {
            // The error must be written before scheduling, or run could read null and signal
            // completion instead.
            error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(final Disposable d) {
            // The downstream receives onSubscribe only the first time. setOnce rejects a second
            // upstream disposable.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void run() {
            Throwable e = error;
            if (e != null) {
                // Clearing the field drops the reference to the error once it has been handed
                // downstream.
                error = null;
                downstream.onError(e);
            } else {
                downstream.onComplete();
            }
        }
    }
}
