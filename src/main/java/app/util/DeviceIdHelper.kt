package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The id the backend knows this device by (its Android id), sent with push-token updates. */
object DeviceIdHelper {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceUniqueId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    fun getDeviceId(context: Context?): String = getDeviceUniqueId(context)

    /** The helper in its role of id provider. */
    val deviceIdProvider: DeviceIdHelper get() = this
}
