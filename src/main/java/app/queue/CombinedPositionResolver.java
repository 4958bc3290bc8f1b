/*
 * Combines a position-resolving queue with a Reactive Streams Subscription in one type.
 */
package app.queue;

import org.reactivestreams.Subscription;

public interface CombinedPositionResolver<T> extends PositionResolver<T>, Subscription {
}
