/*
 * Pulses the animatable between the progress value and zero, two seconds each way with linear
 * easing, until the given scope stops being active. The target is read once, so a null progress
 * means no animation and later changes to progress are ignored.
 */
package scanner.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ProgressPulseLoop(
    private val progress: MutableState<Float?>,
    private val animatableTarget: Animatable<Float, AnimationVector1D>,
) {
    suspend fun run(scope: CoroutineScope) {
        val r = progress.value ?: return
        while (scope.isActive) {
            animatableTarget.animateTo(r, tween(2000, 0, LinearEasing))
            animatableTarget.animateTo(0f, tween(2000, 0, LinearEasing))
        }
    }
}
