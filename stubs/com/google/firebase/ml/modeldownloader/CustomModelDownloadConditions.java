// Stand-in for Firebase ML's download conditions (firebase-ml-modeldownloader, not served by the registry).
package com.google.firebase.ml.modeldownloader;

public class CustomModelDownloadConditions {
    public static class Builder {
        public CustomModelDownloadConditions build() {
            return new CustomModelDownloadConditions();
        }
    }
}
