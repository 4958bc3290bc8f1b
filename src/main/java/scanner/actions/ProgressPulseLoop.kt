package scanner.actions

import O0.r0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import v0.F_2
import v0.a_2
import v0.j_2
import v0.m_2

class ProgressPulseLoop(
    private val progress: r0_2<Float?>,
    private val animatableTarget: a_2<Float, m_2>,
) {
    /**
     * Does nothing when the progress value is null; otherwise it animates up to that value and
     * back to 0 over 2000 ms each way, repeating until the scope is no longer active.
     */
    suspend fun run(scope: CoroutineScope) {
        val r = progress.value ?: return
        while (scope.isActive) {
            animatableTarget.f(r, j_2.j(2000, 0, F_2.d()))
            animatableTarget.f(0f, j_2.j(2000, 0, F_2.d()))
        }
    }
}
