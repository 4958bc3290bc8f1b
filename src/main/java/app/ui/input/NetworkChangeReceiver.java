/*
 * Broadcast receiver that forwards every broadcast it gets, ignoring the intent's action and
 * contents, to one settable listener.
 */
package app.ui.input;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private NetworkChangeListener listener;

    // Sets the listener notified on network changes
    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setListener is called are dropped instead of failing.
        if (listener != null) {
            listener.onNetworkChanged();
        }
    }
}
