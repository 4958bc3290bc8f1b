package alrelio.base.sdk.base;

import android.os.Bundle;

import java.util.HashMap;

/**
 * What a host app hands to an SDK flow: the flow's end (a result code with its title, message,
 * result map and extras), an expired access token, and the flow's analytics events.
 */
public interface OnCompletionCallback {

    void onComplete(int resultCode, String title, String message, HashMap<String, Object> resultMap,
                    Bundle data, int requestCode);

    void onAccessTokenExpired(int resultCode);

    /** Hosts that keep no analytics of the flow leave this out. */
    default void sendAnalyticsEvent(String eventName, HashMap<String, Object> parameters, int requestCode) {
    }
}
