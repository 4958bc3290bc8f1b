// Stand-in for Firebase ML's model downloader (com.google.firebase:firebase-ml-modeldownloader), which the
// registry does not serve. The model host can't be reached from here, so every request fails and the
// app takes its own download path.
package com.google.firebase.ml.modeldownloader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public final class FirebaseModelDownloader {
    private static final FirebaseModelDownloader INSTANCE = new FirebaseModelDownloader();

    private FirebaseModelDownloader() {}

    public static FirebaseModelDownloader getInstance() {
        return INSTANCE;
    }

    public Task<CustomModel> getModel(String modelName, DownloadType downloadType,
                                      CustomModelDownloadConditions conditions) {
        return Tasks.forException(new FirebaseException("Model host unavailable: " + modelName));
    }
}
