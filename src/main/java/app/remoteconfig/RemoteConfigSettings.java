/*
 * Holds two immutable remote-config fetch settings created through a builder. The Builder starts
 * with a 60-second fetch timeout and the minimum fetch interval taken from Firebase's
 * ConfigFetchHandler default. Each setter rejects negative values and returns the builder for
 * chaining, and build() copies the current values into a new settings object.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class RemoteConfigSettings {
    private final long fetchTimeoutSeconds;
    private final long minimumFetchIntervalSeconds;

    private RemoteConfigSettings(Builder builder) {
        this.fetchTimeoutSeconds = builder.fetchTimeoutSeconds;
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class Builder {
        private long fetchTimeoutSeconds;
        private long minimumFetchIntervalSeconds;

        /**
         * Zero is accepted by both setters, since only values below zero are rejected.
         */
        public Builder() {
            this.fetchTimeoutSeconds = 60;
            this.minimumFetchIntervalSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        }

        /**
         * Copies the primitive values, so later builder changes do not alter settings already
         * built.
         */
        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(this);
        }

        public Builder setFetchTimeoutInSeconds(long seconds) throws IllegalArgumentException {
            if (seconds < 0) {
                // For example, -5 throws, and the message embeds -5; the timeout field keeps its
                // previous value.
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", seconds));
            }
            this.fetchTimeoutSeconds = seconds;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
            }
            this.minimumFetchIntervalSeconds = seconds;
            return this;
        }
    }
}
