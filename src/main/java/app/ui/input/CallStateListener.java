/*
 * Watches phone call states to report when a call with a given number ends. An OFFHOOK state whose
 * number matches the bundle's "MobileNumber" entry marks a call as in progress and records its
 * start time. The next IDLE state then hands that start time, the bundle and the context to the
 * CallEndedCallback, clears the mark and unregisters this listener from the TelephonyManager.
 */
package app.ui.input;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import logging.Logger;
public class CallStateListener extends PhoneStateListener {
    private Context context;
    private Bundle extras;
    private CallEndedCallback callback;
    /**
     * Set only by a matching OFFHOOK state, so an IDLE state with no tracked call does nothing.
     */
    private boolean awaitingCallEnd;
    private long callStartMillis;
    private static int requestCode;

    public CallStateListener(Context context, Bundle extras, CallEndedCallback callback) {
        this.context = context;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void onCallStateChanged(int state, String number) {

        if (TelephonyManager.CALL_STATE_RINGING == state) {
            // called when someone is ringing to this phone
            Logger.log("RINGING, number: " + number);
        }
        if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
            Logger.log("OFFHOOK");
            // Compared ignoring case against the "MobileNumber" extra; calls to other numbers
            // leave the flag unset.
            if (number.equalsIgnoreCase(extras.getString("MobileNumber"))) {
                awaitingCallEnd = true;
                callStartMillis = System.currentTimeMillis();
            }
        }
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            Logger.log("IDLE");
            if (awaitingCallEnd) {
                Logger.log("start activity");
                // Runs before unregistering, so the callback sees the recorded start time, for
                // example 0 ms after epoch plus the OFFHOOK clock reading.
                callback.onCallEnded(callStartMillis, requestCode, extras, context);
                awaitingCallEnd = false;
                TelephonyManager manager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // LISTEN_NONE stops further state updates, so one tracked call produces one
                // callback per registration.
                manager.listen(this, PhoneStateListener.LISTEN_NONE);
            }
        }
    }

    public interface CallEndedCallback {
        void onCallEnded(long callStartMillis, int requestCode, Bundle extras,
                         Context context);
    }

}
