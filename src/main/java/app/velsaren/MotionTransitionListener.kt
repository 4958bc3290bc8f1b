/*
 * Makes the camera overlay's MotionLayout ping-pong: completing at stateStart starts
 * transitionToEnd and completing at stateEnd starts transitionToStart, so the animation keeps
 * looping.
 */
package app.velsaren

import androidx.constraintlayout.motion.widget.MotionLayout
import app.databinding.CameraOverlayBaseBinding
import app.ids.ViewIds
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity

/**
 * Moves the overlay's motion layout on again whenever a transition completes at one of its two states.
 */
internal class MotionTransitionListener(val activity: VelsaRenCameraXActivity) :
    MotionLayout.TransitionListener {
    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
    }

    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

    }

    override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
        // Completing at any other state id does nothing.
        when (currentId) {
            // The motionLayout is force-cast with as, so a null binding throws here instead of
            // being skipped.
            ViewIds.stateStart -> {
                (activity.getActivityBinding<CameraOverlayBaseBinding>()?.motionLayout as MotionLayout).transitionToEnd()
            }
            ViewIds.stateEnd -> {
                (activity.getActivityBinding<CameraOverlayBaseBinding>()?.motionLayout as MotionLayout).transitionToStart()
            }

        }
    }

    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }
}
