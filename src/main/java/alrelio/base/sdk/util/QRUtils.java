/*
 * Turns text into barcode bitmaps with ZXing. The public entry points choose a scale (2 on low-RAM
 * devices, otherwise 1). drawBarcode picks a 500×500 target for QR codes and 300×300 for other
 * formats. encodeAsBitmap divides the target by the scale, encodes with the margin,
 * error-correction level H for QR and a UTF-8 charset when needed, then paints the matrix black
 * and white into an RGB_565 bitmap. Every failure returns null instead of throwing, and an
 * OutOfMemoryError triggers one retry at double the scale.
 */
package alrelio.base.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

import logging.Logger;
public class QRUtils {

    /**
     * Target size for every non-QR format.
     */
    private static final int DEFAULT_WIDTH = 300;

    private static final int DEFAULT_HEIGHT = 300;

    /**
     * Target size used only for QR codes.
     */
    private static final int DEFAULT_SIZE_BARCODE = 500;

    private QRUtils() {

    }

    /**
     * Chooses the target size by format and absorbs encoding failures, returning null. An
     * OutOfMemoryError gets one retry.
     */
    private static Bitmap drawBarcode(BarcodeFormat format, String contents, int scale, int margin) {

        int width;
        int height;

        if (format == BarcodeFormat.QR_CODE) {
            width = DEFAULT_SIZE_BARCODE;
            height = DEFAULT_SIZE_BARCODE;
        } else {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        }
        try {
            return encodeAsBitmap(contents, format, width, height, scale, margin);
        } catch (WriterException e) {
            Logger.log(e + "Could not encode content as barcode bitmap");
            return null;
        } catch (OutOfMemoryError e2) {
            //Possible OutOfMemoryException would just retry once with double the scale
            Logger.error(e2, "Out of memory, can not encode content as barcode bitmap!");
            try {
                // Doubling the scale halves each side. Example: 500 at scale 2 becomes 250×250,
                // and the retry at scale 4 asks for 125×125, about a quarter of the pixels.
                return encodeAsBitmap(contents, format, width, height, scale * 2, margin);
            } catch (WriterException | OutOfMemoryError e3) {
                Logger.warn(e3 + "Could not retry barcode encoding with lower scale, aborting...");
                return null;
            }
        }
    }

    /**
     * Draws a bitmap of the given barcode format containing the given data
     *
     * @param context active context
     * @param format  the format of the barcode
     * @param data    the data to display
     * @param margin  the margin around the barcode
     * @return a bitmap to be used to display the given barcode
     */
    public static Bitmap drawBarcodeAutoScale(Context context, BarcodeFormat format, String data, int margin) {
        // Set the scale of the barcodes according to the platforms
        int scale = 1;

        // Scale down on low RAM devices
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The system service can be null, so the scale stays 1 in that case.
        if (am != null && am.isLowRamDevice()) {
            scale = 2;
        }

        return drawBarcode(format, data, scale, margin);
    }

    public static Bitmap drawQRCodeAutoScale(Context context, String contents) {
        // Fixed margin of 2 for the QR shortcut.
        return drawBarcodeAutoScale(context, BarcodeFormat.QR_CODE, contents, 2);
    }

    private static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height, int scale, int margin) throws WriterException {
        if (contents == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);

        hints.put(EncodeHintType.MARGIN, margin);
        if (format == BarcodeFormat.QR_CODE) {
            // Level H is applied only to QR codes, since other formats do not take this hint.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        }
        String encoding = guessAppropriateEncoding(contents);
        // When no character is above 0xFF, no charset hint is set and the writer uses its default.
        if (encoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        MultiFormatWriter whiteSpaceRemoverQrCodeWriter = new MultiFormatWriter();

        int newScaleWidth = width;
        int newScaleHeight = height;
        // Integer division. 500/2 gives 250, and a scale of 1 leaves the size unchanged.
        if (scale > 1) {
            newScaleWidth = width / scale;
            newScaleHeight = height / scale;
        }
        Logger.debug("Using a scale of '%s', resulting in %sx%s", scale, width, height);

        BitMatrix result;
        try {
            result = whiteSpaceRemoverQrCodeWriter.encode(contents, format, newScaleWidth, newScaleHeight,
                    hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }

        // Uses the matrix's own dimensions, so the pixel array matches whatever size the writer
        // returned.
        int realWidth = result.getWidth();
        int realHeight = result.getHeight();
        int[] pixels = new int[realWidth * realHeight];
        for (int y = 0; y < realHeight; y++) {
            int offset = y * realWidth;
            for (int x = 0; x < realWidth; x++) {
                // Set modules are opaque black and all others opaque white, stored in row-major
                // order at y*width+x.
                pixels[offset + x] = result.get(x, y) ?
                        0xFF000000 : 0xFFFFFFFF;
            }
        }

        // RGB_565 needs 2 bytes per pixel and no alpha. For example, 500×500 takes 500,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, realWidth, 0, 0, realWidth, realHeight);
        return bitmap;
    }


    /**
     * Returns "UTF-8" at the first character above 0xFF, otherwise null. For example, "café" gives
     * null, while "€" (0x20AC) gives UTF-8.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * QR shortcut that takes a caller-chosen margin instead of 2.
     */
    public static Bitmap drawQRCodeAutoScale(Context context, String contents, int margin) {
        return drawBarcodeAutoScale(context, BarcodeFormat.QR_CODE, contents, margin);
    }

}
