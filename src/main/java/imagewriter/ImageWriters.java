package imagewriter;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Helper for accessing features in {@link android.media.ImageWriter}.
 */
public final class ImageWriters {
    /**
     * Create a new ImageWriter for the given Surface.
     */
    public static ImageWriter newInstance(Surface surface, int maxImages) {
        // maxImages caps how many images can be dequeued and not yet queued back at once.
        return ImageWriterImpl.newInstance(surface, maxImages);
    }

    /**
     * Dequeue an input Image to use to write pixels to the Surface.
     */
    public static Image dequeueInputImage(ImageWriter writer) {
        // Once maxImages images are held without being queued back, a further dequeue fails.
        return ImageWriterImpl.dequeueInputImage(writer);
    }

    /**
     * Queue an Image to the Surface.
     */
    public static void queueInputImage(ImageWriter writer, Image image) {
        ImageWriterImpl.queueInputImage(writer, image);
    }

    /**
     * Closes the writer.
     */
    public static void close(ImageWriter writer) {
        ImageWriterImpl.close(writer);
    }

    /**
     * Set the listener to be called on the given executor when an Image has been released
     * back to the writer.
     */
    public static void setOnImageReleasedListener(
            ImageWriter writer,
            ImageWriter.OnImageReleasedListener listener,
            Executor executor) {
        // The listener runs on executor, not on the main thread where the writer first delivers
        // the release.
        ImageWriterImpl.setOnImageReleasedListener(writer, listener, executor);
    }
}
