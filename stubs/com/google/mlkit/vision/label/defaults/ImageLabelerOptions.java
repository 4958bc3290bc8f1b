// Stand-in for ML Kit's default-model ImageLabelerOptions (com.google.mlkit:image-labeling, not served by the registry).
package com.google.mlkit.vision.label.defaults;

public final class ImageLabelerOptions {
    public static final ImageLabelerOptions DEFAULT_OPTIONS = new Builder().build();

    public static final class Builder {
        public Builder setConfidenceThreshold(float confidenceThreshold) {
            return this;
        }

        public ImageLabelerOptions build() {
            return new ImageLabelerOptions();
        }
    }
}
