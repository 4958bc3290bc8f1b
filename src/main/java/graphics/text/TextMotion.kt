/*
 * Pairs a positioning Mode with an animated flag. Since the constructor is internal, Static
 * (Center, not animated) and Animated (Top, animated) are the public values, and toString reports
 * any other combination as Invalid.
 */
package graphics.text

data class TextMotion internal constructor(internal val mode: Mode, val animated: Boolean) {

    @JvmInline
    value class Mode internal constructor(internal val value: Int) {
        companion object {
            val Top = Mode(1)
            val Center = Mode(2)
            val Bottom = Mode(3)
        }
    }

    override fun toString(): String = when (this) {
        Static -> "TextMotion.Static"
        Animated -> "TextMotion.Animated"
        else -> "Invalid"
    }

    companion object {
        val Static = TextMotion(Mode.Center, false)
        val Animated = TextMotion(Mode.Top, true)
    }
}
