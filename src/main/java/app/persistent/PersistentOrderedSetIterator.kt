/*
 * Walks the set from the first element along each entry's next link, counting steps against
 * map.size rather than checking for an end marker.
 */
package app.persistent

/**
 * Итератор, проходящий все [map].
 */
internal open class PersistentOrderedSetIterator<out E>(private var curNext: Any?, private val map: Map<@UnsafeVariance E, LinkedEntry>) : Iterator<E> {
    private var index = 0

    private fun ensureHasNext() {
        if (!hasNext()) throw java.util.NoSuchElementException()
    }

    /**
     * Stops after map.size elements, so the last entry's next link is never looked up.
     */
    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        ensureHasNext()
        val next = curNext
        index++
        val entry = map[next] ?: throw java.util.ConcurrentModificationException("Hash code of an element (" + next + ") has changed after it was added to the persistent set.")
        curNext = entry.next
        @Suppress("UNCHECKED_CAST")
        return next as E
    }
}
