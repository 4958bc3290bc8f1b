/*
 * Callback with no arguments that NetworkChangeReceiver invokes on each broadcast.
 */
package app.ui.input;

public interface NetworkChangeListener {
    void onNetworkChanged();
}
