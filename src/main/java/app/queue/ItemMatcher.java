/*
 * Flowable subscriber that also offers a per-item matches test.
 */
package app.queue;

import io.reactivex.rxjava3.core.FlowableSubscriber;

public interface ItemMatcher<T> extends FlowableSubscriber<T> {

    boolean matches(T t);
}
