package app.velsaren.ui

import android.view.View
import app.databinding.BackPanelFragment
import alrelio.base.sdk.base.fragment.FragmentInteractor
import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity

/**
 * Carries the outcome and message of a diagnosis so a button click can forward them to the
 * activity.
 */
class BackPanelDiagnosisInteractor(
    private val backPanelActivity: BackPanelDiagnosisActivity,
    private val success: Boolean,
    private val message: String?
) : FragmentInteractor {

    override fun onButtonClick(isSuccess: Boolean) {
        // A negative click skips the overlay hiding and the finish; the screen resets for a retry.
        if (!isSuccess) {
            backPanelActivity.hideProgress()
            backPanelActivity.resetState()
            return
        }

        // Hide UI elements
        (backPanelActivity.getBinding() as BackPanelFragment?)?.overlayView?.visibility = View.GONE
        (backPanelActivity.getBinding() as BackPanelFragment?)?.animationView?.visibility = View.GONE

        // A successful result finishes with status 200 and a failed one with 400.
        val delay = if (success) 200 else 400
        backPanelActivity.finishWithStatus(delay, message ?: "")
    }
}
