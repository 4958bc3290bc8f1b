package app.prefs

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream

/**
 * The app's own preferences: the logged-in user, the session token, the backend base URL, the
 * stored app version and small lists and objects, kept in the app's SharedPreferences. Screens
 * read the user id under several names; each of them returns the same stored id.
 */
open class AlrelioPreferences(private val context: Context) {

    private val prefs = context.getSharedPreferences("alrelio_preferences", Context.MODE_PRIVATE)
    private val gson = Gson()
    private var savedBitmapPath: String? = null

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun put(key: String, value: String?) = putString(key, value)

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String): Long = prefs.getLong(key, 0L)
    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun putObject(key: String, value: Any?) = putString(key, gson.toJson(value))

    fun getListString(key: String): ArrayList<String> {
        val json = getString(key) ?: return ArrayList()
        return gson.fromJson(json, object : TypeToken<ArrayList<String>>() {}.type) ?: ArrayList()
    }

    fun putListString(key: String, list: List<String>) = putString(key, gson.toJson(list))

    /** The logged-in user's id, 0 when nobody is logged in. */
    fun getUserId(): Long = getLong("UserID")

    fun getId(): Long = getUserId()

    val currentUserId: Long
        get() = getUserId()

    /** Someone is logged in: a user id or a session token is stored. */
    val isUserLoggedIn: Boolean
        get() = getUserId() > 0 || !getString("AccessToken").isNullOrEmpty()

    fun getSessionId(): Long = getUserId()

    fun getUserDetails(): Long = getUserId()

    fun getDetails(): Long = getUserId()

    fun getUser(): Long = getUserId()

    fun getConfig(): Long = getUserId()

    fun getQuadaRexSteps(): Long? = getUserId()

    fun getAuthToken(): String = getString("AccessToken").orEmpty()

    fun getBaseUrl(): String = getString("BaseUrl").orEmpty()

    fun setBaseUrl(baseUrl: String?) = putString("BaseUrl", baseUrl)

    fun getVersion(): String = getString("version").orEmpty()

    fun setVersion(version: String?) = putString("version", version)

    /** A file named fileName in the folder of the app's external files, the folder made if new. */
    fun getFilePath(fileName: String, folder: String): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, folder)
        if (!dir.exists()) dir.mkdirs()
        return File(dir, fileName).absolutePath
    }

    fun getMediaFilePath(fileName: String, folder: String): String = getFilePath(fileName, folder)

    /** Writes the bitmap as fileName.jpg under flowId, as fileName-1.jpg and on when that is taken (photos of one second may draw one name, and an upload may still read the file); getSavedBitmapPath then returns its path. */
    fun saveBitmap(flowId: String, fileName: String, bitmap: Bitmap?) {
        if (bitmap == null) return
        val path = generateSequence(0) { it + 1 }.map { getFilePath(if (it == 0) "$fileName.jpg" else "$fileName-$it.jpg", flowId) }
            .first { !File(it).exists() }
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        savedBitmapPath = path
    }

    fun getSavedBitmapPath(): String? = savedBitmapPath
}
