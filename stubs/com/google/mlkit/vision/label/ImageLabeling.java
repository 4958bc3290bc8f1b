// Stand-in for ML Kit image labeling (com.google.mlkit:image-labeling), which the registry does not serve.
// It carries no labelling model, so every image comes back with no labels.
package com.google.mlkit.vision.label;

import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

public final class ImageLabeling {
    private ImageLabeling() {}

    public static ImageLabeler getClient(ImageLabelerOptions options) {
        return new ImageLabeler();
    }
}
