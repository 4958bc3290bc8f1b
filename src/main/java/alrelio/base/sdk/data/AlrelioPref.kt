package alrelio.base.sdk.data

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream

/**
 * The diagnosis SDK's own preferences: session, partner and device values and small objects, kept
 * in the SDK's SharedPreferences, and images written to the app's external files.
 */
open class AlrelioPref(private val context: Context) {

    private val prefs = context.getSharedPreferences("alrelio_sdk_preferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun putObject(key: String, value: Any?) = putString(key, gson.toJson(value))

    @JvmOverloads
    fun <T> getObject(key: String, type: Class<T>, defaultValue: T? = null): T? =
        getString(key)?.let { gson.fromJson(it, type) } ?: defaultValue

    fun getProductUniqueID(defaultValue: String): String = getString("IMEI", defaultValue) ?: defaultValue

    fun setProductUniqueID(value: String?) = putString("IMEI", value)

    fun getSerialNumber(defaultValue: String): String = getString("Serial", defaultValue) ?: defaultValue

    fun setSerialNumber(value: String?) = putString("Serial", value)

    /** The app name the host gave the SDK's REST client. */
    val restClientAppName: String?
        get() = getString("rest_client_app_name")

    /** Writes the bitmap as a JPEG named fileName into folder under the app's external files. */
    fun putImage(folder: String, fileName: String, bitmap: Bitmap): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, folder)
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    companion object {
        @JvmStatic
        fun isExternalStorageWritable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

        @JvmStatic
        fun isExternalStorageReadable(): Boolean = Environment.getExternalStorageState().let {
            it == Environment.MEDIA_MOUNTED || it == Environment.MEDIA_MOUNTED_READ_ONLY
        }
    }
}
