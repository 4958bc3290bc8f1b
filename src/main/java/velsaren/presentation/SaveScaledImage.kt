package velsaren.presentation

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import alrelio.consumer.mirrortestsdk.velsaren.saveImageToInternalStorage

fun saveScaledImage(bitmap: Bitmap, context: Context?, fileName: String) {
    // Always scaled to 600 by 600 without filtering, so the aspect ratio is not kept.
    var resizedBitmap = Bitmap.createScaledBitmap(bitmap, 600, 600, false)
    // If context or the external files directory is null, nothing is saved.
    var pathStr = "${(context?.getExternalFilesDir("") ?: return).absolutePath}/TDD/"
    saveImageToInternalStorage(resizedBitmap, File(pathStr), fileName)
}
