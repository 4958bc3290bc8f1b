/*
 * Adapts SplineFlingCalculator to Compose's FloatDecayAnimationSpec so a fling can be played from
 * a start value and velocity. Every query converts nanoseconds to whole milliseconds and asks the
 * calculator for distance, position, velocity or duration at that velocity.
 */
package app.animation

import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.ui.unit.Density
import kotlin.math.sign

internal class SplineFlingAnimation(density: Density) : FloatDecayAnimationSpec {

    private val splineFlingCalculator = SplineFlingCalculator(
        friction = scrollFriction,
        density = density
    )

    /**
     * splineValue is multiplied by the sign of the velocity, so the distance follows the fling
     * direction; a zero velocity gives zero.
     */
    private fun computeSignedDistance(velocity: Float) =
        splineFlingCalculator.splineValue(velocity) * velocity.sign

    override val absVelocityThreshold: Float
        get() = 0f

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float
    ): Float {
        // Integer division truncates, so any play time under one millisecond reads as time 0.
        val playTimeMillis = playTimeNanos / 1000000L
        return splineFlingCalculator.withVelocity(initialVelocity)
            .velocityAt(time = playTimeMillis)
    }

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long =
        splineFlingCalculator.durationMillis(initialVelocity) * 1000000L

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float =
        initialValue + computeSignedDistance(initialVelocity)

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        initialVelocity: Float
    ): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        return initialValue + splineFlingCalculator.withVelocity(initialVelocity)
            .positionAt(time = playTimeMillis)
    }
}
