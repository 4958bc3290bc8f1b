package app.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

/**
 * Provides the spec used to animate between two sizes.
 */
internal interface AnimationSource {
    /**
     * No implementation is shown, so nothing here fixes what this flag means.
     */
    val isActive: Boolean
    /**
     * The spec must be finite, so any size change it drives has an end.
     */
    fun createSpec(start: IntSize, end: IntSize): FiniteAnimationSpec<IntSize>
}
