/*
 * Holds first-line and later-line indents, both 0.sp by default, as None does.
 */
package graphics.text

import graphics.unit.TextUnit
import graphics.unit.sp

data class TextIndent(
    val firstLine: TextUnit = 0.sp,
    val restLine: TextUnit = 0.sp
) {
    companion object {
        val None = TextIndent()
    }
}
