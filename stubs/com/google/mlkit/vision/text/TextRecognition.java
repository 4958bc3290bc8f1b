// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition): its on-device model doesn't run on
// the JVM, and no OCR is written in its place, so every image is read as holding no text.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.util.Collections;

public class TextRecognition {

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new NoText();
    }

    private static final class NoText implements TextRecognizer {
        private static Task<Text> none() {
            return Tasks.forResult(new Text("", Collections.emptyList()));
        }

        @Override public Task<Text> process(InputImage image) { return none(); }
        @Override public Task<Text> process(MlImage image) { return none(); }
        @Override public Task<Text> process(Bitmap bitmap, int rotationDegrees) { return none(); }
        @Override public Task<Text> process(Image image, int rotationDegrees) { return none(); }
        @Override public Task<Text> process(Image image, int rotationDegrees, Matrix matrix) { return none(); }
        @Override public Task<Text> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) { return none(); }

        @Override
        public int getDetectorType() {
            return TYPE_TEXT_RECOGNITION;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }
}
