package graphics.text

import graphics.Color
import graphics.ImageShader
import graphics.Shader
import graphics.SolidColorShader

/**
 * Merge rules depend on whether each side is a ShaderBrush, so a shader is never silently replaced
 * by a plain color.
 */
interface Brush {
    val color: Color
    val alpha: Float
    val shader: Shader?

    /**
     * Combines this style with [other]. A shader style in [other] replaces this style and falls back
     * to this style's alpha when its own alpha is unspecified. A shader style here is kept against
     * any other style, and in every other case [other] is used unless it is [Unspecified].
     */
    fun merge(other: Brush): Brush {
        return when {
            // The incoming shader wins. An unspecified alpha in other (NaN) inherits this style's
            // alpha.
            other is ShaderBrush && this is ShaderBrush ->
                ShaderBrush(other.value, other.alpha.takeOrElse { this.alpha })
            other is ShaderBrush && this !is ShaderBrush -> other
            // A plain color in other never overrides a shader already held here.
            other !is ShaderBrush && this is ShaderBrush -> this
            else -> other.takeOrElse { this }
        }
    }

    /**
     * Return this style, or the style produced by [other] when this one is [Unspecified].
     */
    fun takeOrElse(other: () -> Brush): Brush = if (this == Unspecified) other() else this

    // Marker for a style that has neither a color nor a shader set
    object Unspecified : Brush {
        override val color: Color
            get() = Color.Unspecified
        /**
         * NaN marks the alpha as unspecified. NaN never equals itself, so test it with isNaN, not
         * ==.
         */
        override val alpha: Float
            get() = Float.NaN
        override val shader: Shader?
            get() = null
    }

    companion object {
        /**
         * Creates a style from [shader]. A solid color is combined with [alpha] into a color style,
         * any other shader keeps [alpha] alongside it.
         */
        fun create(shader: Shader?, alpha: Float): Brush = when (shader) {
            null -> Unspecified
            is SolidColorShader -> fromColor(shader.color.colorMultiplyAlpha(alpha))
            is ImageShader -> ShaderBrush(shader, alpha)
        }

        internal fun fromColor(color: Color): Brush {
            // An unspecified color becomes Unspecified instead of a SolidColor, so takeOrElse can
            // fall back past it.
            return if (color.isSpecified) {
                SolidColor(color)
            } else {
                Unspecified
            }
        }
    }
}
