/*
 * Turns one bitmap into another and names the transformation by a string key.
 */
package imageloading;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    Bitmap transform(Bitmap in);

    String key();
}
