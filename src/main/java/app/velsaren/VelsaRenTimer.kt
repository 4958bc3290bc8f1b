package app.velsaren

import android.os.CountDownTimer
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity

/**
 * Countdown timer that regenerates the QR code when it finishes and restarts the activity's QR timer.
 */
class VelsaRenTimer(
    val activity: VelsaRenCameraXActivity,
    millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Only the finish matters; ticks are ignored.
     */
    override fun onTick(millisUntilFinished: Long) {

    }

    /**
     * Each finish regenerates the QR code and restarts the activity's qrTimer, so the code
     * refreshes every period until that timer is cancelled.
     */
    override fun onFinish() {
        // Regenerate the QR code and restart the timer
        VelsaRenCameraXActivity.generateQrCode(activity)
        activity.qrTimer?.start()
    }

}
