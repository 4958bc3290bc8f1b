/*
 * Tracks Deferred jobs by key so they can be cancelled together. Adding under an existing key
 * replaces the stored entry without cancelling it. dispose cancels active jobs but keeps their
 * entries, while clear cancels them and then empties the map.
 */
package alrelio.base.sdk.common.customclasses

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.cancel

internal class CompositeDeferred<T> {

    private val deferredList: MutableMap<T, Deferred<out Any>> = mutableMapOf()

    fun addDeferred(key: T, deferred: Deferred<out Any>) {
        deferredList[key] = deferred
    }

    fun removeDeferred(key: T) {
        deferredList.remove(key)
    }

    fun clear() {
        dispose()
        deferredList.clear()
    }

    fun dispose() {
        // Active entries are copied first, so cancellation runs over a snapshot rather than the
        // live map.
        deferredList.filterTo(LinkedHashMap()) { it.value.isActive }.forEach { (_, deferred) ->
            deferred.cancel("DisposingDeferred")
        }
    }
}
