/*
 * Wraps an Int as an inline value class whose limits come from NumericLimits.
 */
package app.numeric

@JvmInline
value class IntValue(val value: Int) {
    companion object {
        val minValue: Int get() = NumericLimits.minValue
        val maxValue: Int get() = NumericLimits.maxValue
    }
}
