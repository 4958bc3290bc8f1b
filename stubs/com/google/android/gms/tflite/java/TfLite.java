// Stand-in for Play services' TensorFlow Lite runtime (com.google.android.gms:play-services-tflite-java),
// which the registry does not serve. There is no system TFLite runtime here, so initialisation fails
// and callers take their no-interpreter path.
package com.google.android.gms.tflite.java;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TfLite {
    private TfLite() {}

    public static Task<Void> initialize(Context context) {
        return Tasks.forException(new IllegalStateException("No system TensorFlow Lite runtime"));
    }
}
