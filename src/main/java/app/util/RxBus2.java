/*
 * Routes events by string topic: each topic lazily gets a PublishSubject, post pushes an event
 * into it on the main thread, and subscribe attaches a consumer whose Disposable is grouped under
 * a subscriber key. dispose removes that key's group and disposes every subscription in it, so the
 * same key must be passed to subscribe and dispose. As the subjects are PublishSubjects, a
 * subscriber sees only events posted after it subscribed.
 */
package app.util;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import functional.ThrowingConsumer;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public final class RxBus2 {
    private static final Map<String, Subject<Object>> subjects = new HashMap<>();
    private static final Map<Object, CompositeDisposable> disposables = new HashMap<>();

    private static CompositeDisposable getOrCreateComposite(Object subscriber) {
        CompositeDisposable composite = disposables.get(subscriber);
        if (composite == null) {
            composite = new CompositeDisposable();
            disposables.put(subscriber, composite);
        }
        return composite;
    }

    private static Subject<Object> getOrCreateSubject(String topic) {
        Subject<Object> subject = subjects.get(topic);
        if (subject == null) {
            subject = PublishSubject.create();
            subjects.put(topic, subject);
        }
        return subject;
    }

    /** Subscribers run on the main thread: at once when posted there, else once the main thread takes the event. */
    public static void post(String topic, Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getOrCreateSubject(topic).onNext(event);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> getOrCreateSubject(topic).onNext(event));
        }
    }

    public static void subscribe(
            String topic,
            Object subscriber,
            ThrowingConsumer<Object> onEvent
    ) {
        Disposable disposable = getOrCreateSubject(topic).subscribe(onEvent);
        getOrCreateComposite(subscriber).add(disposable);
    }

    public static void dispose(Object subscriber) {
        // Removing before disposing lets a later subscribe with the same key start a fresh
        // composite; a disposed composite would dispose anything added to it at once.
        CompositeDisposable composite = disposables.remove(subscriber);
        if (composite != null) {
            composite.dispose();
        }
    }
}
