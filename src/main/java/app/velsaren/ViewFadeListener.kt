package app.velsaren

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity

/**
 * Shows the label when the animation ends and clears the activity's current animator.
 */
internal class ViewFadeListener (val label : TextView, val  activity: VelsaRenCameraXActivity) : AnimatorListenerAdapter() {
    /**
     * The label becomes visible only on a normal end; a cancel leaves its visibility unchanged.
     */
    override fun onAnimationEnd(animation: Animator) {
        label.visibility = View.VISIBLE
        activity.currentAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {
        // Clearing the reference in both paths lets a new animation start after a cancel.
        activity.currentAnimator =  null
    }
}
