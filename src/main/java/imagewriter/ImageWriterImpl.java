/*
 * Holds the static calls behind ImageWriters, which forwards to them unchanged; most are direct
 * pass-throughs to android.media.ImageWriter. Only the release listener adds steps. The platform
 * reports a released image on the main handler, dispatchImageReleased then posts the work to the
 * caller's executor, and notifyImageReleased finally calls the listener on that executor's thread.
 */
package imagewriter;

import concurrent.MainExecutor;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

import java.util.concurrent.Executor;

/** Implementation for {@link ImageWriters} */
final class ImageWriterImpl {
    static ImageWriter newInstance(Surface surface, int maxImages) {
        return ImageWriter.newInstance(surface, maxImages);
    }

    static Image dequeueInputImage(ImageWriter writer) {
        return writer.dequeueInputImage();
    }

    static void queueInputImage(ImageWriter writer, Image image) {
        writer.queueInputImage(image);
    }

    static void close(ImageWriter writer) {
        writer.close();
    }

    // Callbacks arrive on the main handler and are forwarded to the given executor.
    static void setOnImageReleasedListener(
            ImageWriter writer,
            ImageWriter.OnImageReleasedListener listener,
            Executor executor) {
        writer.setOnImageReleasedListener(
                imageWriter -> dispatchImageReleased(executor, listener, imageWriter),
                MainExecutor.mainHandler());
    }

    private static void dispatchImageReleased(
            Executor executor,
            ImageWriter.OnImageReleasedListener listener,
            ImageWriter imageWriter) {
        // The executor decides the thread; one that runs tasks directly would call the listener on
        // the main thread itself.
        executor.execute(() -> notifyImageReleased(listener, imageWriter));
    }

    private static void notifyImageReleased(
            ImageWriter.OnImageReleasedListener listener,
            ImageWriter imageWriter) {
        listener.onImageReleased(imageWriter);
    }
}
