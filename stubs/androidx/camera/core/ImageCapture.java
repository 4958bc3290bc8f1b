// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core): there is no camera device here. A picture
// taken is what the lens of the camera it is bound to sees (ProcessCameraProvider binds it), handed to the
// callback as a JPEG image as CameraX's is; unbound, or with nothing before the lens, the capture fails as
// CameraX's does.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class ImageCapture extends UseCase {

    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_INVALID_CAMERA = 4;
    private static final long SHUTTER_MS = 200;

    /** What the bound camera's lens sees, or null; set by ProcessCameraProvider.bindToLifecycle. */
    public Supplier<Bitmap> lens;

    private int flashMode = FLASH_MODE_OFF;

    private ImageCapture() {
        super(null);
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        // The picture is what the lens sees when the shutter closes, a moment after the call.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Bitmap seen = lens == null ? null : lens.get();
            ImageProxy picture = seen == null ? null : new Jpeg(seen);
            executor.execute(() -> {
                if (picture == null) {
                    callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null));
                } else {
                    callback.onCaptureSuccess(picture);
                }
            });
        }, SHUTTER_MS);
    }

    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, UseCaseConfigFactory factory) {
        return null;
    }

    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(Config config) {
        throw new UnsupportedOperationException("No camera configuration here");
    }

    public static final class Builder {
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setResolutionSelector(ResolutionSelector resolutionSelector) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    /** A picture as ImageCapture gives it: one plane holding its JPEG bytes. */
    private static final class Jpeg implements ImageProxy, ImageInfo {
        private final Bitmap picture;
        private final byte[] bytes;
        private Rect crop;

        Jpeg(Bitmap picture) {
            this.picture = picture;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            this.bytes = out.toByteArray();
            this.crop = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        }

        @Override public int getFormat() { return ImageFormat.JPEG; }
        @Override public int getWidth() { return picture.getWidth(); }
        @Override public int getHeight() { return picture.getHeight(); }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public Image getImage() { return null; }
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public Bitmap toBitmap() { return BitmapFactory.decodeByteArray(bytes, 0, bytes.length); }
        @Override public void close() { }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
            }};
        }

        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return SystemClock.elapsedRealtimeNanos(); }
        @Override public int getRotationDegrees() { return 0; }
        @Override public void populateExifData(ExifData.Builder exifBuilder) { }
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }
}
