package app.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * Describes a slide: the offset computed from a size, and the spec that animates it.
 */
data class SlideData internal constructor(
    val slideOffset: (IntSize) -> IntOffset,
    val animationSpec: FiniteAnimationSpec<IntOffset>
) {
    /**
     * Replaces the generated text so it starts with "Slide". Equality is still generated, and it
     * compares slideOffset by reference, so two lambdas with the same body are not equal.
     */
    override fun toString(): String =
        "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
}
