/*
 * Wraps a zzu barcode object as BarcodeData, passing its fields through as they are and deriving a
 * bounding rectangle from the corner points held in zze.
 */
package barcode.adapter;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

import barcode.BarcodeData;

public final class BarcodeResult implements BarcodeData {
    private final zzu barcode;

    public BarcodeResult(zzu barcode) {
        this.barcode = barcode;
    }

    // Smallest rectangle enclosing all corner points, or null when there are none.
    @Override
    public Rect getBoundingBox() {
        Point[] cornerPoints = barcode.zze;
        if (cornerPoints != null) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            // Each point widens the running extremes; for example corners (2,5), (8,1) and (6,9)
            // give Rect(2, 1, 8, 9). Null is returned only when zze itself is null.
            for (int i = 0; i < cornerPoints.length; i++) {
                Point point = cornerPoints[i];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    @Override
    public String getRawValue() {
        return barcode.zzb;
    }

    @Override
    public int getValueFormat() {
        return barcode.zzd;
    }

    @Override
    public Point[] getCornerPoints() {
        // Hands back the array held in zze itself, so a caller that edits it also changes what
        // getBoundingBox computes.
        return barcode.zze;
    }

    @Override
    public int getFormat() {
        return barcode.zza;
    }

}
