/*
 * Wraps an Int in three named constants for values zero, one and two.
 */
package app.keys

@JvmInline
value class KeyMode(val value: Int) {
    companion object {
        val first = KeyMode(0)
        val second = KeyMode(1)
        val third = KeyMode(2)
    }
}
