package app.util

import alrelio.base.sdk.util.ReadDeviceUtils
import android.content.Context

/** The id the backend knows this device by (its Android id), sent with push-token updates. */
object DeviceIdHelper {

    @JvmStatic
    fun getDeviceUniqueId(context: Context?): String = ReadDeviceUtils.getAndroidID(context) ?: ""

    fun getDeviceId(context: Context?): String = getDeviceUniqueId(context)

    /** The helper in its role of id provider. */
    val deviceIdProvider: DeviceIdHelper get() = this
}
