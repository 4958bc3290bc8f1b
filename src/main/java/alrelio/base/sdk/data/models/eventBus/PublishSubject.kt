/*
 * Fans each value given to onNext out to every registered EventConsumer, calling them directly on
 * the caller's thread in subscription order. Instances come only from create; each subscribe adds
 * a consumer and returns a deferred handle that ends the subscription.
 */
package alrelio.base.sdk.data.models.eventBus

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers

import alrelio.base.sdk.util.EventConsumer

class PublishSubject<T> private constructor() {
    private var objects: T? = null

    private val consumers = mutableListOf<EventConsumer<T>>()

    private var subscriptionDispatcher: Dispatcher = Dispatchers.Main


    companion object {
        fun <T> create(): PublishSubject<T> {
            return PublishSubject()
        }
    }

    fun onNext(_objects: T) {
        consumers.forEach {
            it.accept(_objects)
        }
    }

    fun subscribe(action: EventConsumer<T>): Deferred<EventConsumer<T>> {
        // The same consumer added twice is called twice per event. The handle stays active until
        // cancelled, which removes the consumer.
        consumers.add(action)

        // Completing the handle also removes the consumer, and remove drops only one occurrence of
        // a duplicate.
        return CompletableDeferred<EventConsumer<T>>().apply { invokeOnCompletion { consumers.remove(action) } }

    }

    fun subscribeOn(dispatcher: Dispatcher){
        subscriptionDispatcher = dispatcher
    }
}
