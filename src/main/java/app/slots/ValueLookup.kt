/*
 * Reads generic values and ints stored at integer index positions.
 */
package app.slots

interface ValueLookup {
    fun <T> valueAt(index: Int): T
    fun intAt(index: Int): Int
}
