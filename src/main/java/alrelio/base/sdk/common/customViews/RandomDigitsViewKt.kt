@file:JvmName("RandomDigitsViewKt")

package alrelio.base.sdk.common.customViews

/**
 * Get a random digit string of n characters
 * @param digitCount - The number of characters we want in our string
 */

internal fun getRandomDigitsString(digitCount: Int): String {
    var digits = String()
    // Zero or negative counts give an empty string.
    for (i in 1..digitCount) {
        // Each digit is independent, so repeats and leading zeros occur.
        val digit = (0..9).random()
        digits += digit.toString()
    }
    return digits
}
