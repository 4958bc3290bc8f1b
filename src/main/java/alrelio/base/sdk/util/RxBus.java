/*
 * Routes events between components by string code: each code lazily gets one PublishSubject,
 * publish pushes a value to it, and subscribe attaches an EventConsumer and records the returned
 * Deferred. Subscriptions are grouped per lifecycle object in a CompositeDeferred, so unregister
 * can dispose them together. subscribeAndSaveDisposable also indexes the Deferred by code plus
 * lifecycle, so unregisterSubject can cancel that single subscription. All three maps are static
 * and shared by every caller.
 */
package alrelio.base.sdk.util;

import androidx.annotation.NonNull;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import com.orhanobut.logger.Logger;

import alrelio.base.sdk.common.customclasses.CompositeDeferred;
import alrelio.base.sdk.data.models.eventBus.PublishSubject;

public final class RxBus {
    /**
     * Named event codes that publishers and subscribers share; any other string works as a code
     * too.
     */
    public static final String CHECK_VERSION_VALIDITY = "checkVersion";
    public static final String DIAGNOSIS_COMPLETED = "diagnosisCompleted";
    public static final String APP_ONLINE = "appOnline";

    private RxBus(){}

    private static final Map<String, PublishSubject<Object>> sSubjectMap  = new HashMap<>();
    /**
     * Keyed by the lifecycle object itself, so its equals and hashCode decide which registrations
     * share a composite.
     */
    private static final Map<Object, CompositeDeferred<String> > sSubscriptionsMap = new HashMap<>();
    /**
     * Keyed by the code concatenated with the lifecycle's toString; only
     * subscribeAndSaveDisposable adds entries here.
     */
    private static final Map<String, Deferred> sDisposableMap = new HashMap<>();

    private static CompositeDeferred<String> getCompositeSubscription (@NonNull Object object){

        CompositeDeferred<String> compositeDeferred = sSubscriptionsMap.get(object);

        if (compositeDeferred == null){
            compositeDeferred = new CompositeDeferred<>();
            sSubscriptionsMap.put(object, compositeDeferred);
        }

        return compositeDeferred;
    }

    /**
     * For example, code "appOnline" with a lifecycle whose toString is "Main" gives
     * "appOnlineMain"; two lifecycles with equal toString output map to the same key.
     */
    private static String getDisposableKey(@NonNull String string,
                                           @NonNull Object object){
        return string + object.toString();
    }
    /**
     * Creates and registers the subject on the first use of a code, whether that use is a publish
     * or a subscribe.
     */
    private static PublishSubject<Object> getSubject (@NonNull String subjectCode){
        PublishSubject<Object> subject = sSubjectMap.get(subjectCode);
        if (subject == null){
            subject = PublishSubject.Companion.create();
            subject.subscribeOn(Dispatchers.getMain());
            sSubjectMap.put(subjectCode, subject);
        }

        return subject;
    }

    public static void publish (@NonNull String subjectCode, @NonNull Object o){
        getSubject(subjectCode).onNext(o);
    }

    public static void subscribe(@NonNull String subjectCode,
                                 @NonNull Object lifecycle,
                                 EventConsumer<Object> action) {
        Deferred<EventConsumer<Object>> subscription =
                getSubject(subjectCode).subscribe(action);
        // Recorded under the code in the lifecycle's composite, which unregister later disposes.
        getCompositeSubscription(lifecycle).addDeferred(subjectCode,subscription);
    }

    public static void subscribeAndSaveDisposable(@NonNull String subjectCode,
                                 @NonNull Object lifecycle,
                                 EventConsumer<Object> action) {
        Deferred<EventConsumer<Object>> subscription = getSubject(subjectCode).subscribe(action);
        // A second call with the same code and lifecycle replaces this entry, so unregisterSubject
        // then reaches only the newest subscription.
        sDisposableMap.put(getDisposableKey(subjectCode, lifecycle), subscription);
        getCompositeSubscription(lifecycle).addDeferred(subjectCode,subscription);
    }

    public static void unregister (@NonNull Object lifecycle){
        // Removing the lifecycle's composite drops all of its subscriptions; its sDisposableMap
        // entries are removed as well.
        CompositeDeferred<String> compositeDeferred = sSubscriptionsMap.remove(lifecycle);
        if (compositeDeferred != null) compositeDeferred.dispose();
        // Every saved key was built from a code that went through getSubject first, and subjects
        // are never removed, so looping over subject codes covers every key of this lifecycle.
        for (String code : sSubjectMap.keySet()) sDisposableMap.remove(getDisposableKey(code, lifecycle));
    }

    public static void unregisterSubject(@NonNull String subjectCode, @NonNull Object lifecycle) {
        // Reaches only subscriptions saved by subscribeAndSaveDisposable, and it cancels without
        // removing anything: the entry stays in sDisposableMap and in the lifecycle's composite
        // until unregister runs.
        Job disposable = sDisposableMap.get(getDisposableKey(subjectCode, lifecycle));
        Logger.d("disposable for string " + getDisposableKey(subjectCode, lifecycle) + " is " + disposable);
        if (disposable != null && disposable.isActive())
            disposable.cancel(new CancellationException("DisposingDeferred"));
        return;
    }
}
