// Stand-in for Play services' TensorFlow Lite runtime (com.google.android.gms:play-services-tflite-java),
// which the registry does not serve. Initialising succeeds: the system runtime here is the stand-in
// com.google.android.gms.tflite.InterpreterFactoryImpl, which TensorFlow Lite's API finds by that name.
package com.google.android.gms.tflite.java;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TfLite {
    private TfLite() {}

    public static Task<Void> initialize(Context context) {
        return Tasks.forResult(null);
    }
}
