/*
 * Blends two indents by passing each matching TextUnit pair to TextUnitLerp with one fraction.
 */
package graphics.text

import graphics.interpolation.TextUnitLerp

fun lerp(
    start: TextIndent,
    stop: TextIndent,
    fraction: Float
): TextIndent {
    return TextIndent(
        TextUnitLerp.lerp(start.firstLine, stop.firstLine, fraction),
        TextUnitLerp.lerp(start.restLine, stop.restLine, fraction)
    )
}
