/*
 * Callback through which UI code passes an endpoint name and string key-value event data for
 * logging.
 */
package app.ui.input;

import java.util.HashMap;

public interface ActivityCallbacks {
    void logEvent(String endpoint, HashMap<String, String> eventData);
}
