// Stand-in for Firebase ML's downloaded model record (firebase-ml-modeldownloader, not served by the registry).
package com.google.firebase.ml.modeldownloader;

import java.io.File;

public class CustomModel {
    private final File file;
    private final String downloadUrl;

    public CustomModel(File file, String downloadUrl) {
        this.file = file;
        this.downloadUrl = downloadUrl;
    }

    public File getFile() { return file; }

    public String getDownloadUrl() { return downloadUrl; }
}
