package alrelio.base.sdk.util;

/**
 * Receives each event published to an RxBus subject it subscribed to.
 */
public interface EventConsumer<T> {
    void accept(T event);
}
