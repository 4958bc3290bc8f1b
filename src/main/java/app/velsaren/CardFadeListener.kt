/*
 * Animator listener that, whether the animation ends or is cancelled, puts the view back to full
 * opacity, hides the image and the card, and sets the activity's currentAnimator to null.
 */
package app.velsaren

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity

internal class CardFadeListener(
    val view: View,
    val imageView: ImageView, val cardView: CardView,
    val activity: VelsaRenCameraXActivity,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Restore the view and hide the image and card.
        view.alpha = 1.toFloat()
        imageView.visibility = View.GONE
        cardView.visibility = View.GONE
        activity.currentAnimator = null
    }

    /**
     * Cancel does the same reset as end, so a cancelled animation leaves the same state as a
     * finished one.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.alpha = 1.toFloat()
        imageView.visibility = View.GONE
        cardView.visibility = View.GONE
        // Restore the view and hide the image and card.
        activity.currentAnimator = null
    }
}
