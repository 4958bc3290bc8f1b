package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Sends the app's events, with their parameters, to Firebase Analytics.
 */
public class AnalyticsManager {

    private final FirebaseAnalytics analytics;

    public AnalyticsManager(Context context) {
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public void logEvent(String eventName, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Long || value instanceof Integer) {
                    bundle.putLong(entry.getKey(), ((Number) value).longValue());
                } else if (value instanceof Double || value instanceof Float) {
                    bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
                } else if (value != null) {
                    bundle.putString(entry.getKey(), String.valueOf(value));
                }
            }
        }
        analytics.logEvent(eventName, bundle);
    }

    public void trackEvent(String eventName, Map<String, ?> params) {
        logEvent(eventName, params);
    }

    public void track(String eventName, Map<String, ?> params) {
        logEvent(eventName, params);
    }

    public void setUserId(String userId) {
        analytics.setUserId(userId);
    }
}
