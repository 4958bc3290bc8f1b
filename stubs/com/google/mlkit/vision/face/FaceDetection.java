// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which the registry does not serve.
// It carries no face model, so every image is reported with no faces found.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {}

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
