// Stand-in for Firebase ML's download types (firebase-ml-modeldownloader, not served by the registry).
package com.google.firebase.ml.modeldownloader;

public enum DownloadType {
    LOCAL_MODEL,
    LOCAL_MODEL_UPDATE_IN_BACKGROUND,
    LATEST_MODEL
}
