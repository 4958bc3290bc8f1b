/*
 * Periodic check, posted to the activity's deviceLeftHandler, that enough frames were detected
 * since the previous run. The step settings or default constants supply the threshold and delay.
 * Each run resets the activity's shared detectedFrameCount and reposts itself. When override is
 * explicitly off, a shortfall instead stops the loop and shows the retry dialog.
 */
package velsaren.presentation

import app.analytics.AnalyticsEvent
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.DLF_FRAME_THRESHOLD
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.DLF_TIME_DELAY
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexSteps

class QuadaRexLeftFrameChecker (
    private val activity: QuadaRexDetectionActivity,
    private val steps: QuadaRexSteps?
) : Runnable {
    override fun run() {
        val deviceLeftFrameThreshold = steps?.deviceLeftFrameThreshold ?: DLF_FRAME_THRESHOLD
        val deviceLeftTimeDelay = steps?.deviceLeftTimeDelay ?: DLF_TIME_DELAY

        // Too few detected frames since the last check means the device has left the frame
        if (activity.detectedFrameCount < deviceLeftFrameThreshold) {
            // A null config or null override does not equal false, so the shortfall is only logged
            // and checking continues.
            if (activity.quadaRexConfig?.manualOverride == false) {
                activity.detectedFrameCount = 0f
                // Clears everything pending on the handler, which ends the repost loop until
                // something posts again.
                activity.deviceLeftHandler?.removeCallbacksAndMessages(null)
                activity.showRetryDialog()
                return
            } else
                activity.logEvent(
                    AnalyticsEvent.EVENT_TDD_DEVICE_LEFT_FRAME,
                    hashMapOf()
                )
        }

        // The reset makes the next run count only frames detected during the coming delay.
        activity.detectedFrameCount = 0f
        activity.deviceLeftHandler?.postDelayed(this, deviceLeftTimeDelay)
    }
}
