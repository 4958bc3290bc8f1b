/*
 * Handles the retry prompt's button: a false result logs a retry with the test id, hides progress
 * and resets capture so the test runs again; a true result reports the test using the proceed flag
 * fixed at construction.
 */
package app.velsaren

import app.analytics.AnalyticsEvent
import alrelio.base.sdk.base.fragment.FragmentInteractor
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity

/**
 * Interactor for the retry prompt: either restarts the mirror test or reports its result.
 */
internal class RetryClickInteractor(
    val activity: VelsaRenCameraXActivity,
    val mirrorTestId: String, val proceed: Boolean,
) :
    FragmentInteractor {
    override fun onButtonClick(result: Boolean) {
        if (!result) {
            activity.apply {
                val hashMap = HashMap<String, Any>()
                hashMap["mirror_test_id"] = mirrorTestId
                trackEvent(
                    AnalyticsEvent.EVENT_SCREEN_USER_RETRY,
                    hashMap,
                    analyticsSource
                )
                hideProgress()
                resetCapture()
            }
        } else {
            // The reported outcome comes from proceed, not from the click.
            activity.onMirrorTestResult(proceed, mirrorTestId)

        }
    }
}
