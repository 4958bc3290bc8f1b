/*
 * Parses JSON from raw resources with Gson. It also writes maps and bitmaps into an app-specific
 * external folder, then copies them into the shared Downloads collection through MediaStore. Both
 * save paths run setupFullPath, then a write, then copyFileToDownloads. They report through run
 * whether a Downloads entry was created.
 */
package alrelio.base.sdk.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Type
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref

private const val DEFAULT_APP_DATA_DIRECTORY = "Fixora"



fun getJsonFromRawResource(
    context: Context,
    resourceId: Int,
    classOfT: Type?,
): Any {

    // The result is typed Any, so callers must cast it to the type named by classOfT.
    return getJsonFromString(
        readRawTextFile(context, resourceId),
        classOfT,
    )

}
fun getJsonFromString(
    json: String?,
    classOfT: Type?,
): Any {

    val gson = Gson()

    return gson.fromJson(
        json,
        classOfT
    )

}
fun readRawTextFile(ctx: Context, resId: Int): String? {
    val inputStream = ctx.resources.openRawResource(resId)
    val inputreader = InputStreamReader(inputStream)
    val bufferedreader = BufferedReader(inputreader)
    val text = StringBuilder()
    var line: String?
    try {
        // Each line gets a trailing newline, so the text always ends with one. On IOException null
        // is returned, and the reader is still closed.
        while (bufferedreader.readLine().also { line = it } != null) {
            text.append(line)
            text.append('\n')
        }
    } catch (e: IOException) {
        return null
    } finally {
        bufferedreader.close()
    }
    return text.toString()
}
@Throws(IOException::class)
fun saveMapAsJsonFile(
    context: Context,
    sharedPrefs: AlrelioPref?,
    jsonObject: HashMap<String, Any?>?,
    callTag : String,
    run: (Boolean) -> Unit
) {
    val string_json = Gson().toJson(jsonObject)
    // A missing prefs object or key leaves filename null or empty, and a null is interpolated as
    // the text "null".
    val filename: String? = sharedPrefs?.getString("RandomFileName", "")

    val file = File(setupFullPath(context, "$callTag$filename" + ".json"))
    saveFile(file, string_json)
    // exists() is checked because saveFile deletes the file when writing fails.
    val success = file.exists() && copyFileToDownloads(context, file, "$callTag$filename" + ".json") != null
    run(success)
}
fun setupFullPath(context: Context, name: String): String {
    val appTempDataFolder = File(context.getExternalFilesDir(null), DEFAULT_APP_DATA_DIRECTORY)
    // An empty string comes back only when storage is readable and writable, the folder is missing
    // and mkdirs fails. Otherwise a path is built even if storage is unavailable.
    if (AlrelioPref.isExternalStorageReadable() && AlrelioPref.isExternalStorageWritable()
        && !appTempDataFolder.exists() && !appTempDataFolder.mkdirs()) {
        Logger.log("ERROR", "Failed to setup folder")
        return ""
    }
    return appTempDataFolder.path + '/'.toString() + name
}
fun saveFile(fileToSaveTo: File?, dataStr: String?) {
    try {
        FileWriter(fileToSaveTo, false).use { fw ->
            fw.write(dataStr)
        }
    } catch (e: IOException) {
        e.message?.let { Logger.error(e, it) }
        fileToSaveTo?.delete()
    }
}
@Throws(IOException::class)
fun copyFileToDownloads(context: Context, downloadedFile: File, name:String): Uri? {
    val sFileName = name

    val resolver: ContentResolver = context.contentResolver
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, sFileName)
    }
    // insert returns null when no Downloads row is created, and then nothing is copied and null is
    // returned.
    val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
    return uri?.also {
        resolver.openOutputStream(uri).use { outputStream ->
            val buffer = ByteArray(1024)
            var bytesRead: Int
            val inputStream = BufferedInputStream(FileInputStream(downloadedFile.absoluteFile))
            // Copies in 1024-byte chunks; bytesRead is how many bytes the last read filled, and -1
            // ends the loop.
            while (inputStream.read(buffer, 0, 1024).also { len -> bytesRead = len } != -1) {
                outputStream?.write(buffer, 0, bytesRead)
            }
            outputStream?.flush()
            inputStream.close()
        }
    }
}
@Throws(IOException::class)
fun saveImageAsFile(context: Context, bmp: Bitmap?, name: String, run: (Boolean) -> Unit) {
    val file = File(setupFullPath(context, "$name.png"))
    val fOut: OutputStream = BufferedOutputStream(FileOutputStream(file))
    // A null bitmap writes nothing, leaving an empty file that is still copied.
    bmp?.compress(Bitmap.CompressFormat.PNG, 100, fOut)
    fOut.close()

    val success = copyFileToDownloads(context, file, "$name.png") != null
    run(success)
}
