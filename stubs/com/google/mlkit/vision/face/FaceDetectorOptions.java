// Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit:face-detection, not served by the registry).
package com.google.mlkit.vision.face;

public final class FaceDetectorOptions {
    public static final class Builder {
        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
