/*
 * Walks a LongSparseArray's keys by index from 0, checking size() again on every hasNext call.
 */
package pool

import android.util.LongSparseArray
import kotlin.collections.LongIterator

fun <T> LongSparseArray<T>.keyIterator(): LongIterator = object : LongIterator() {
    private var index = 0
    override fun nextLong(): Long = keyAt(index++)

    override fun hasNext(): Boolean = index < size()
}
