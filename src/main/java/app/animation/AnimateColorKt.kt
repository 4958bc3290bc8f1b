package app.animation

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * Animates a color towards [targetValue] and returns the animated value as a [State].
 *
 * @param targetValue The target color that this animation is animating towards
 * @param animationSpec The spec used to animate towards [targetValue]
 * @param label A label for this animation
 * @param finishedListener An optional listener passed on to the value animation
 */
@Composable
fun animateColorAsState(
    targetValue: Color,
    animationSpec: AnimationSpec<Color> = colorDefaultSpring,
    label: String = "ColorAnimation",
    finishedListener: ((Color) -> Unit)? = null
): State<Color> {
    // The converter depends on the color space, so it is rebuilt only when the target's color
    // space changes. A target in a new space then gets a matching converter instead of reusing the
    // old one.
    val typeConverter = remember(targetValue.colorSpace) {
        (Color.VectorConverter)(targetValue.colorSpace)
    }
    // Values are animated as vectors through the converter and turned back into colors in the
    // target's color space, so the returned State holds colors in that space.
    return animateValueAsState(
        targetValue = targetValue,
        typeConverter = typeConverter,
        animationSpec = animationSpec,
        label = label,
        finishedListener = finishedListener
    )
}

/**
 * Built once when the file loads, so every call that passes no spec shares this one default
 * spring.
 */
private val colorDefaultSpring: SpringSpec<Color> = spring()
