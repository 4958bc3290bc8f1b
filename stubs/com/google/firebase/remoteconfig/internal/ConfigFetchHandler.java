// Stand-in for Firebase Remote Config's fetch defaults (com.google.firebase:firebase-config, not served by the registry).
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    /** Twelve hours between fetches unless the app sets another interval. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    private ConfigFetchHandler() {}
}
