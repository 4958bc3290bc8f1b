/*
 * Reacts to a status code from an issue screen of the mirror test: 0 logs a user exit and reports
 * the test with result false, 1 logs a retry and resets capture, and 2 moves on to the next issue.
 * The iterator and the retry counter come from the caller and are advanced or changed here, so the
 * caller sees these changes.
 */
package app.velsaren

import app.analytics.AnalyticsEvent
import velsaren.presenter.StatusListener
import kotlin.jvm.internal.Ref
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

class IssueNavigationCallback(
    val issueIterator: Iterator<ScreenDIssue>,
    val retryCounter: Ref.IntRef,
    val activity: VelsaRenCameraXActivity,
    val testId: String,
) :
    StatusListener {
    override fun onStatusChanged(result: Int) {
        // Any code other than 0, 1 or 2 is ignored.
        when (result) {
            // exit the flow
            0 -> {
                //crack detection failed proceed accordingly
                activity.apply {
                    trackEvent(
                        AnalyticsEvent.EVENT_SCREEN_USER_EXIT, hashMapOf(), analyticsSource
                    )
                    onMirrorTestResult(false, testId)

                }
            }
            // run the test again
            1 -> {
                activity.apply {
                    val hashMap = HashMap<String, Any>()
                    hashMap["mirror_test_id"] = testId
                    trackEvent(
                        AnalyticsEvent.EVENT_SCREEN_USER_RETRY,
                        hashMap,
                        analyticsSource
                    )
                    hideProgress()
                    resetCapture()
                }
            }
            // proceed to the next issue
            2 -> {
                activity.apply {
                    //here we skip this screen and proceed to the next screen.
                    if (issueIterator.hasNext()) {
                        // The counter is a Ref.IntRef shared with the caller, so the decrement
                        // persists; e.g. 3 becomes 2 and 2 is passed to showErrorScreens. When no
                        // issue remains, code 2 does nothing.
                        retryCounter.element -= 1
                        val calib = retryCounter.element
                        showErrorScreens(
                            testId,
                            calib,
                            issueIterator
                        )
                    }
                }

            }
        }

    }
}
