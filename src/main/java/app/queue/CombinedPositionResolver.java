package app.queue;

import reactive.Subscription;

public interface CombinedPositionResolver<T> extends PositionResolver<T>, Subscription {
}
