/*
 * Keeps set elements in insertion order by mapping each element to a LinkedEntry holding its
 * previous and next neighbours, while first and last hold the two ends. add appends at the tail
 * and remove unlinks an element by rewriting its neighbours' entries; each returns a new set built
 * from the updated map, or this when nothing changes. Iteration starts at first and follows next
 * links.
 */
package app.persistent

import immutable.PersistentSet
import markers.EmptyMarker
import persistentmap.PersistentHashMap

/**
 * Порядок важен; повторяемых элементов нет.
 */
class PersistentOrderedSet<out E>(private val first: Any?, private val last: Any?, private val map: PersistentHashMap<@UnsafeVariance E, LinkedEntry>) : AbstractSet<E>(), PersistentSet<E> {
    override val size: Int
        get() = map.size

    override fun add(element: @UnsafeVariance E): PersistentSet<E> {
        if (map.containsKey(element)) return this
        // An empty set's ends are EmptyMarker; the first element becomes both ends.
        if (isEmpty()) {
            val newMap = map.put(element, LinkedEntry())
            return PersistentOrderedSet(element, element, newMap)
        } else {
            @Suppress("UNCHECKED_CAST")
            val lastKey = last as E
            // Adding c to [a, b] sets b's next to c, points c's previous at b, and makes c the
            // last element.
            val lastEntry = map[lastKey]!!
            val newMap = map
                .put(lastKey, lastEntry.withNext(element))
                .put(element, LinkedEntry(lastKey))
            return PersistentOrderedSet(first, element, newMap)
        }
    }

    override fun contains(element: @UnsafeVariance E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(first, map)

    /**
     * Removing b from [a, b, c] joins a.next to c and c.previous to a; removing an end element
     * makes its neighbour the new end.
     */
    override fun remove(element: @UnsafeVariance E): PersistentSet<E> {
        val entry = map[element] ?: return this
        var newMap = map.remove(element)
        if (entry.hasPrevious()) {
            @Suppress("UNCHECKED_CAST")
            val previous = entry.previous as E
            val newPreviousEntry = newMap[previous]!!.withNext(entry.next)
            newMap = newMap.put(previous, newPreviousEntry)
        }
        if (entry.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            val next = entry.next as E
            val newNextEntry = newMap[next]!!.withPrevious(entry.previous)
            newMap = newMap.put(next, newNextEntry)
        }
        val newFirst = if (!entry.hasPrevious()) entry.next else first
        val newLast = if (!entry.hasNext()) entry.previous else last
        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    companion object {
        /**
         * One empty instance is shared by every emptyOf call, whatever E is.
         */
        private val empty = PersistentOrderedSet<Nothing>(EmptyMarker, EmptyMarker, PersistentHashMap.emptyOf())

        @Suppress("UNCHECKED_CAST")
        fun <E> emptyOf(): PersistentSet<E> = empty as PersistentOrderedSet<E>
    }
}
