package alrelio.base.sdk.data.models.eventBus

import coroutines.CoroutineDispatchers
import coroutines.Dispatcher
import coroutines.Subscription
import coroutines.Subscriptions

import alrelio.base.sdk.util.EventConsumer

class PublishSubject<T> private constructor() {
    private var objects: T? = null

    private val consumers = mutableListOf<EventConsumer<T>>()

    private var subscriptionDispatcher: Dispatcher = CoroutineDispatchers.dispatcher()


    companion object {
        fun <T> create(): PublishSubject<T> {
            return PublishSubject()
        }
    }

    fun onNext(_objects: T) {
        // Consumers run synchronously on the calling thread in subscription order;
        // subscriptionDispatcher is not used here, and a throwing consumer stops later ones.
        consumers.forEach {
            it.accept(_objects)
        }
    }

    fun subscribe(action: EventConsumer<T>): Subscription<EventConsumer<T>> {
        // The same consumer added twice is called twice per event; nothing here removes it again.
        consumers.add(action)

        return Subscriptions.of(action)

    }

    fun subscribeOn(dispatcher: Dispatcher){
        subscriptionDispatcher = dispatcher
    }
}
