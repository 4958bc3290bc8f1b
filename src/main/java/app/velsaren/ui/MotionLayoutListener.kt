/*
 * Keeps a MotionLayout animation looping by reversing its direction each time a transition
 * completes. Reaching the start state runs it to the end, and reaching the end state runs it back
 * to the start. The other callbacks do nothing.
 */
package app.velsaren.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import mirrortest.ViewIds

class MotionLayoutListener(private val motionLayout: MotionLayout) : MotionLayout.TransitionListener {
    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // Animation progress
    }

    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
        // Started
    }

    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }

    override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
        when (currentId) {
            ViewIds.startState -> motionLayout.transitionToEnd()
            ViewIds.endState -> motionLayout.transitionToStart()
        }
    }
}
