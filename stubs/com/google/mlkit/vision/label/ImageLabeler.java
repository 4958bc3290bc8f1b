// Stand-in for ML Kit's ImageLabeler (com.google.mlkit:image-labeling, not served by the registry).
package com.google.mlkit.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public final class ImageLabeler {
    /** Without a model no label reaches the threshold, so the list is empty. */
    public Task<List<ImageLabel>> process(InputImage image) {
        return Tasks.forResult(Collections.<ImageLabel>emptyList());
    }
}
