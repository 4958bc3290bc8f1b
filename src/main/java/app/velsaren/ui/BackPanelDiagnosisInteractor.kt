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
        // A negative click skips the overlay hiding and result delay entirely.
        if (!isSuccess) {
            backPanelActivity.hideProgress()
            backPanelActivity.handleNegativeClick()
            return
        }

        // Hide UI elements
        (BackPanelDiagnosisActivity.getBinding(backPanelActivity) as BackPanelFragment?)?.overlayView?.visibility = View.GONE
        (BackPanelDiagnosisActivity.getBinding(backPanelActivity) as BackPanelFragment?)?.animationView?.visibility = View.GONE

        // A successful result uses a 200 delay and a failed one 400, passed to handleResult.
        val delay = if (success) 200 else 400
        backPanelActivity.handleResult(delay, message ?: "")
    }
}
