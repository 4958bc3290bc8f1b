// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle): there is no camera device
// here. Each camera sees the picture in front of its lens (lens for the back one, front for the front one, a
// bitmap; none by default): an image analysis bound to it gets that picture as YUV_420_888 frames, one each half
// second while its screen is started, and an image capture bound to it takes that picture. Previews get no
// surface. The camera handle given back takes focus, zoom and torch at once and keeps them to be read back (Lens).
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraState;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class ProcessCameraProvider {

    /** What the back camera's lens sees; null is a covered lens. */
    public static Bitmap lens;

    /** What the front camera's lens sees; null is a covered lens. */
    public static Bitmap front;

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private static final long FRAME_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        boolean back = selector.getLensFacing() != null && selector.getLensFacing() == CameraSelector.LENS_FACING_BACK;
        Supplier<Bitmap> sees = back ? () -> lens : () -> front;
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                stream(owner, (ImageAnalysis) useCase, sees);
            } else if (useCase instanceof ImageCapture) {
                ((ImageCapture) useCase).lens = sees;
            }
        }
        return new Lens();
    }

    /** No camera's details can be read here. */
    public List<CameraInfo> getAvailableCameraInfos() {
        return Collections.emptyList();
    }

    public void unbindAll() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Hands the analyzer set on the use case a frame of the lens's picture every interval. */
    private void stream(LifecycleOwner owner, ImageAnalysis analysis, Supplier<Bitmap> sees) {
        Runnable[] next = new Runnable[1];
        next[0] = () -> {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (state == Lifecycle.State.DESTROYED) return;
            Object[] target = analyzerOf(analysis);
            Bitmap seen = sees.get();
            if (state.isAtLeast(Lifecycle.State.STARTED) && target != null && seen != null) {
                Frame frame = new Frame(seen);
                ((Executor) target[1]).execute(() -> ((ImageAnalysis.Analyzer) target[0]).analyze(frame));
            }
            handler.postDelayed(next[0], FRAME_INTERVAL_MS);
        };
        handler.postDelayed(next[0], FRAME_INTERVAL_MS);
    }

    /** The analyzer and executor that ImageAnalysis.setAnalyzer stored, which the use case keeps to itself. */
    private static Object[] analyzerOf(ImageAnalysis analysis) {
        try {
            Object analyzer = field(ImageAnalysis.class, "mSubscribedAnalyzer").get(analysis);
            Object executor = field(ImageAnalysis.class, "mSubscribedAnalyzerExecutor").get(analysis);
            return analyzer == null ? null : new Object[] {analyzer, executor};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A camera's controls and state: focus, zoom and torch take effect at once, and are kept. */
    public static final class Lens implements Camera, CameraControl, CameraInfo {
        public FocusMeteringAction focus;
        public boolean torch;
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoomState(1f));

        @Override public CameraControl getCameraControl() { return this; }
        @Override public CameraInfo getCameraInfo() { return this; }
        @Override public CameraConfig getExtendedConfig() { return CameraConfigs.defaultConfig(); }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            this.torch = torch;
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            focus = action;
            return Futures.immediateFuture(FocusMeteringResult.create(true));
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            focus = null;
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            zoom.setValue(zoomState(Math.max(1f, Math.min(MAX_ZOOM, ratio))));
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return setZoomRatio(1f + linearZoom * (MAX_ZOOM - 1f));
        }

        @Override public ListenableFuture<Integer> setExposureCompensationIndex(int value) { return Futures.immediateFuture(0); }
        @Override public int getSensorRotationDegrees() { return 0; }
        @Override public int getSensorRotationDegrees(int relativeRotation) { return 0; }
        @Override public boolean hasFlashUnit() { return true; }
        @Override public LiveData<Integer> getTorchState() { return new MutableLiveData<>(torch ? 1 : 0); }
        @Override public LiveData<ZoomState> getZoomState() { return zoom; }
        @Override public ExposureState getExposureState() { throw new UnsupportedOperationException(); }
        @Override public LiveData<CameraState> getCameraState() { return new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN)); }
        @Override public String getImplementationType() { return IMPLEMENTATION_TYPE_FAKE; }
        @Override public CameraSelector getCameraSelector() { return CameraSelector.DEFAULT_BACK_CAMERA; }

        private static final float MAX_ZOOM = 8f;

        private static ZoomState zoomState(float ratio) {
            return new ZoomState() {
                @Override public float getZoomRatio() { return ratio; }
                @Override public float getMaxZoomRatio() { return MAX_ZOOM; }
                @Override public float getMinZoomRatio() { return 1f; }
                @Override public float getLinearZoom() { return (ratio - 1f) / (MAX_ZOOM - 1f); }
            };
        }
    }

    /** A camera frame of a picture: a YUV_420_888 image of it, taken upright. */
    static final class Frame implements ImageProxy, ImageInfo {
        private final Bitmap picture;
        private final Yuv image;
        private Rect crop;

        Frame(Bitmap picture) {
            this.picture = picture;
            this.image = new Yuv(picture);
            this.crop = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        }

        @Override public int getFormat() { return image.getFormat(); }
        @Override public int getWidth() { return picture.getWidth(); }
        @Override public int getHeight() { return picture.getHeight(); }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public Image getImage() { return image; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public Bitmap toBitmap() { return picture; }
        @Override public void close() { }

        @Override
        public ImageProxy.PlaneProxy[] getPlanes() {
            ImageProxy.PlaneProxy[] planes = new ImageProxy.PlaneProxy[3];
            for (int i = 0; i < 3; i++) {
                Image.Plane plane = image.getPlanes()[i];
                planes[i] = new ImageProxy.PlaneProxy() {
                    @Override public int getRowStride() { return plane.getRowStride(); }
                    @Override public int getPixelStride() { return plane.getPixelStride(); }
                    @Override public ByteBuffer getBuffer() { return plane.getBuffer(); }
                };
            }
            return planes;
        }

        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return image.getTimestamp(); }
        @Override public int getRotationDegrees() { return 0; }
        @Override public void populateExifData(ExifData.Builder exifBuilder) { }
    }

    /** The picture's luminance in the Y plane, neutral colour in U and V. */
    static final class Yuv extends Image {
        private final int width;
        private final int height;
        private final Image.Plane[] planes;

        Yuv(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            byte[] luma = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int c = picture.getPixel(x, y);
                    luma[y * width + x] = (byte) ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000);
                }
            }
            byte[] chroma = new byte[(width / 2) * (height / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
            planes = new Image.Plane[] {plane(luma, width), plane(chroma, width / 2), plane(chroma, width / 2)};
        }

        private static Image.Plane plane(byte[] bytes, int rowStride) {
            return new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
            };
        }

        @Override public int getFormat() { return android.graphics.ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return android.os.SystemClock.elapsedRealtimeNanos(); }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Image.Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }
}
