/*
 * Blends two transforms field by field, passing each pair to FloatLerp with the same fraction.
 */
package graphics.text

import graphics.math.FloatLerp

fun lerp(
    start: TextGeometricTransform,
    stop: TextGeometricTransform,
    fraction: Float
): TextGeometricTransform {
    return TextGeometricTransform(
        FloatLerp.lerp(start.scaleX, stop.scaleX, fraction),
        FloatLerp.lerp(start.skewX, stop.skewX, fraction),
    )
}
