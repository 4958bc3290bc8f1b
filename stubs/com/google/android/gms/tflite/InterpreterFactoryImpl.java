// Stand-in for Play services' TensorFlow Lite runtime (com.google.android.gms:play-services-tflite-java), which
// the registry does not serve and whose native library doesn't run on the JVM. The interpreter it makes for a
// detection model reads the input image it is handed (RGB bytes, a square) and finds the one object in it: the
// pixels that stand out from the colour along the image's edges. It answers in the detection model's four
// outputs (box as top/left/bottom/right fractions, class, score, count); the score is how solidly the object
// fills its box, and an image with nothing standing out gives no detection.
package com.google.android.gms.tflite;

import org.tensorflow.lite.InterpreterApi;
import org.tensorflow.lite.InterpreterFactoryApi;
import org.tensorflow.lite.Tensor;
import org.tensorflow.lite.nnapi.NnApiDelegate;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Map;

public final class InterpreterFactoryImpl implements InterpreterFactoryApi {

    /** How far a pixel's brightness must be from the edges' to belong to the object. */
    private static final int CONTRAST = 48;

    @Override
    public InterpreterApi create(File modelFile, InterpreterApi.Options options) {
        return new Detector();
    }

    @Override
    public InterpreterApi create(ByteBuffer model, InterpreterApi.Options options) {
        return new Detector();
    }

    @Override public String runtimeVersion() { return "2.14.0"; }
    @Override public String schemaVersion() { return "3"; }

    @Override
    public NnApiDelegate.PrivateInterface createNnApiDelegateImpl(NnApiDelegate.Options options) {
        throw new UnsupportedOperationException("No NNAPI here");
    }

    private static final class Detector implements InterpreterApi {

        @Override
        public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
            ByteBuffer rgb = ((ByteBuffer) inputs[0]).duplicate();
            rgb.rewind();
            int side = (int) Math.round(Math.sqrt(rgb.remaining() / 3.0));
            int[] light = new int[side * side];
            for (int i = 0; i < light.length; i++) {
                light[i] = (299 * (rgb.get() & 0xFF) + 587 * (rgb.get() & 0xFF) + 114 * (rgb.get() & 0xFF)) / 1000;
            }
            long edge = 0;
            for (int i = 0; i < side; i++) {
                edge += light[i] + light[(side - 1) * side + i] + light[i * side] + light[i * side + side - 1];
            }
            int background = (int) (edge / (4L * side));
            int top = side, left = side, bottom = -1, right = -1, count = 0;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (Math.abs(light[y * side + x] - background) < CONTRAST) continue;
                    count++;
                    top = Math.min(top, y);
                    left = Math.min(left, x);
                    bottom = Math.max(bottom, y);
                    right = Math.max(right, x);
                }
            }
            FloatBuffer count0 = (FloatBuffer) outputs.get(3);
            if (count < light.length / 50) {
                count0.put(0, 0f);
                return;
            }
            float area = (bottom - top + 1f) * (right - left + 1f);
            ((FloatBuffer) outputs.get(0)).put(new float[] {top / (float) side, left / (float) side, (bottom + 1f) / side, (right + 1f) / side}, 0, 4);
            ((FloatBuffer) outputs.get(1)).put(0, 0f);
            ((FloatBuffer) outputs.get(2)).put(0, count / area);
            count0.put(0, 1f);
        }

        @Override
        public void run(Object input, Object output) {
            throw new UnsupportedOperationException("The detection model has four outputs");
        }

        @Override public void allocateTensors() { }
        @Override public void resizeInput(int index, int[] dims) { }
        @Override public void resizeInput(int index, int[] dims, boolean strict) { }
        @Override public int getInputTensorCount() { return 1; }
        @Override public int getInputIndex(String name) { return 0; }
        @Override public Tensor getInputTensor(int index) { throw new UnsupportedOperationException(); }
        @Override public int getOutputTensorCount() { return 4; }
        @Override public int getOutputIndex(String name) { return 0; }
        @Override public Tensor getOutputTensor(int index) { throw new UnsupportedOperationException(); }
        @Override public Long getLastNativeInferenceDurationNanoseconds() { return null; }
        @Override public void close() { }
    }
}
