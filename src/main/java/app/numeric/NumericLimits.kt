package app.numeric

/** The bounds of an IntValue. */
object NumericLimits {
    val minValue: Int = Int.MIN_VALUE
    val maxValue: Int = Int.MAX_VALUE
}
