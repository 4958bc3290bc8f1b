package app.animation

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.ui.unit.Density
import kotlin.math.abs

/**
 * Both arrays need at least tableSize + 1 slots, because index tableSize is always written. With
 * tableSize 0 the loop is skipped and only index 0 is set to 1.
 */
fun fillEasingTables(
    xTable: FloatArray,
    yTable: FloatArray,
    tableSize: Int
) {
    computeEasingTable(xTable, yTable, tableSize)
}

/**
 * Fills [xTable] and [yTable] with samples of the spline curve, finding t for each
 * entry by binary search. Both tables get 1 at index [tableSize].
 */
private fun computeEasingTable(
    xTable: FloatArray,
    yTable: FloatArray,
    tableSize: Int
) {
    // The search stops only when a curve lands within this distance of the goal; there is no cap
    // on iterations.
    val xErrorThreshold = 1e-5

    // The lower search bounds carry over from one entry to the next.
    var xStart = 0f
    // This works because i / tableSize only grows: each entry's t is at least the previous one, so
    // the lower bounds never need to reset.
    var yStart = 0f
    var t = 0f
    var oneMinusT = 0f
    var coefficient = 0f
    var cube = 0f
    var i = 0
    while (i < tableSize) {
        // This is the goal value for both searches. For example, tableSize 100 and i 25 give 0.25.
        val x1 = i.toFloat() / tableSize

        // Only the upper bound resets per entry. Both curves rise from 0 at t = 0 to 1 at t = 1,
        // which the bisection relies on.
        var end = 1f
        // Use binary search on t to find the corresponding x.
        while (true) {
            t = (end - xStart) / 2f + xStart
            oneMinusT = 1f - t
            coefficient = t * 3f * oneMinusT
            cube = t * t * t
            val currX = (oneMinusT * 0.175f + t * 0.35000002f) * coefficient + cube

            if (abs(currX - x1) < xErrorThreshold) {
                break
            }
            if (currX > x1) {
                end = t
            } else {
                xStart = t
            }
        }
        // Stores the second curve, evaluated at the t where the first curve equals i / tableSize.
        xTable[i] = coefficient * (oneMinusT * 0.5f + t) + cube

        end = 1f
        // Use binary search on t to find the corresponding y.
        while (true) {
            t = (end - yStart) / 2f + yStart
            oneMinusT = 1f - t
            coefficient = t * 3f * oneMinusT
            cube = t * t * t
            val currY = (oneMinusT * 0.5f + t) * coefficient + cube

            if (abs(currY - x1) < xErrorThreshold) {
                break
            }
            if (currY > x1) {
                end = t
            } else {
                yStart = t
            }
        }
        // Stores the first curve, evaluated at the t where the second curve equals i / tableSize.
        yTable[i] = coefficient * (oneMinusT * 0.175f + t * 0.35000002f) + cube
        i++
    }

    // The loop stops before the goal would reach 1, so the last entries are set directly.
    yTable[tableSize] = 1f
    xTable[tableSize] = 1f
}

/**
 * Wraps the float decay so it can animate any T through generateDecayAnimationSpec.
 */
internal fun <T> createFlingSpec(density: Density): DecayAnimationSpec<T> {
    return SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec()
}
