/*
 * One-shot, one-minute timeout for the crack-screen intro. Both the duration and the tick interval
 * are 60000 ms, and onTick is empty, so only onFinish has any effect. On expiry it logs an
 * unsuccessful screen-model event, clears the activity's loading state and cancels the activity's
 * timer.
 */
package velsaren

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import android.os.CountDownTimer
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity

class IntroTimeoutTimer(val activity: CrackScreenIntroActivity):
    CountDownTimer(60*1000.toLong(), 60*1000.toLong()) {

    override fun onFinish() {
        val eventJson = HashMap<String, Any?>()
        eventJson["successful"] = false
        AnalyticsTracker.trackEvent(activity.readDeviceUtils, activity.alrelioPref,
            AnalyticsEvent.EVENT_SCREEN_MODEL,
            eventJson, activity.velsaRenParameters)
        activity.setLoading(false)
        activity.timer?.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {

    }

}
