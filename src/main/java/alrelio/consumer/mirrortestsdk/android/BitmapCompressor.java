package alrelio.consumer.mirrortestsdk.android;

import android.graphics.Bitmap;

/**
 * Set by the host app to shrink each captured image before it is saved; a null answer keeps the
 * original.
 */
public interface BitmapCompressor {
    Bitmap compressBitmap(Bitmap bitmap);
}
