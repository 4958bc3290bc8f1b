package alrelio.consumer.mirrortestsdk.velsaren

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.widget.ImageView
import androidx.camera.core.ImageProxy
import velsaren.modeldownload.DetectionOutput
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

/** Side of the square RGB image the detection models take, one byte per channel. */
const val MODEL_INPUT_SIZE = 300

/** The camera frame as a bitmap, turned upright. */
fun ImageProxy.convertToBitmap(): Bitmap {
    val bitmap = toBitmap()
    val rotation = imageInfo.rotationDegrees
    if (rotation == 0) return bitmap
    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/** The model's input: the bitmap scaled to MODEL_INPUT_SIZE, its RGB bytes row by row. */
fun Bitmap.convertBitmapToByteBuffer(): ByteBuffer {
    val scaled = Bitmap.createScaledBitmap(this, MODEL_INPUT_SIZE, MODEL_INPUT_SIZE, true)
    val buffer = ByteBuffer.allocateDirect(MODEL_INPUT_SIZE * MODEL_INPUT_SIZE * 3).order(ByteOrder.nativeOrder())
    val pixels = IntArray(MODEL_INPUT_SIZE * MODEL_INPUT_SIZE)
    scaled.getPixels(pixels, 0, MODEL_INPUT_SIZE, 0, 0, MODEL_INPUT_SIZE, MODEL_INPUT_SIZE)
    for (pixel in pixels) {
        buffer.put((pixel shr 16 and 0xFF).toByte())
        buffer.put((pixel shr 8 and 0xFF).toByte())
        buffer.put((pixel and 0xFF).toByte())
    }
    buffer.rewind()
    return buffer
}

/**
 * The box of detection [index] in this bitmap's pixels (the model gives top, left, bottom, right
 * as fractions), clipped to the bitmap; null without an index or box.
 */
fun Bitmap.getDetectionBoundingBox(index: Int?, output: DetectionOutput, callback: (RectF?) -> Unit) {
    val location = index?.let { output.splitLocations().getOrNull(it) }
    if (location == null || location.size < 4) return callback(null)
    val box = RectF(
        (location[1] * width).coerceIn(0f, width.toFloat()),
        (location[0] * height).coerceIn(0f, height.toFloat()),
        (location[3] * width).coerceIn(0f, width.toFloat()),
        (location[2] * height).coerceIn(0f, height.toFloat())
    )
    callback(if (box.width() > 0 && box.height() > 0) box else null)
}

/** The detected box of [index] and the bitmap cropped to it; the box is null when there is none. */
fun getCroppedRect(bitmap: Bitmap, index: Int?, output: DetectionOutput, callback: (RectF?, Bitmap?) -> Unit) {
    bitmap.getDetectionBoundingBox(index, output) { box ->
        if (box == null) {
            callback(null, bitmap)
        } else {
            callback(box, getCroppedBitmap(bitmap, box.left.toInt(), box.top.toInt(), box.width().toInt(), box.height().toInt()))
        }
    }
}

/** The part of the bitmap at x, y of the given size, kept inside the bitmap. */
fun getCroppedBitmap(bitmap: Bitmap?, x: Int, y: Int, width: Int, height: Int): Bitmap? {
    if (bitmap == null) return null
    val left = x.coerceIn(0, bitmap.width - 1)
    val top = y.coerceIn(0, bitmap.height - 1)
    val w = width.coerceIn(1, bitmap.width - left)
    val h = height.coerceIn(1, bitmap.height - top)
    return Bitmap.createBitmap(bitmap, left, top, w, h)
}

/** The bitmap scaled by sx, sy around px, py; -1, 1 mirrors it. */
fun flip(bitmap: Bitmap, sx: Float, sy: Float, px: Float, py: Float): Bitmap {
    val matrix = Matrix().apply { postScale(sx, sy, px, py) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/** A captured JPEG as a bitmap. */
fun getPictureBitmapFromBytes(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

/** Writes the bitmap as JPEG to directory/fileName, creating the directory; returns the file. */
fun saveImageToInternalStorage(bitmap: Bitmap, directory: File, fileName: String): File {
    directory.mkdirs()
    val file = File(directory, fileName)
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    return file
}

/** The file's size in bytes, null when there is no file. */
fun calculateStorageSize(file: File?): Long? = file?.takeIf { it.exists() }?.length()

/** A byte count as text in B, KB, MB or GB. */
fun convertHumanReadableByteCount(bytes: Long?): String {
    val size = bytes ?: 0L
    if (size < 1024) return "$size B"
    val units = "KMG"
    var value = size.toDouble()
    var unit = -1
    while (value >= 1024 && unit < units.length - 1) {
        value /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f %sB", value, units[unit])
}

/** Starts the image's animation unless the device reports low memory. */
fun ImageView.startAnimatingIfNotLowRam() {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    if (activityManager?.isLowRamDevice == true) return
    (drawable as? Animatable)?.start()
}
