package barcode;

import android.graphics.Point;
import android.graphics.Rect;

/** A barcode found in an image: where it stands, its format and what it holds. */
public interface BarcodeData {
    Rect getBoundingBox();

    String getRawValue();

    int getValueFormat();

    Point[] getCornerPoints();

    int getFormat();
}
