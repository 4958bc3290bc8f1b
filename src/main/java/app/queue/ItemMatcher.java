package app.queue;

import rx.FlowableSubscriber;

public interface ItemMatcher<T> extends FlowableSubscriber<T> {

    boolean matches(T t);
}
