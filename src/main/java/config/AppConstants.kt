package config

import android.Manifest
import android.graphics.Color

/**
 * Fixed values the screens share: the permissions each capture asks for, the lengths a mobile
 * number, IMEI or serial may have, the plan statuses that show cancellation details, and the
 * colours of the dashboard charts per flavour.
 */
object AppConstants {
    @JvmField val IMAGE_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    @JvmField val VIDEO_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    @JvmField val AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)
    @JvmField val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    @JvmField val firstPermissions = listOf(Manifest.permission.CAMERA)
    @JvmField val secondPermissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    const val MOBILE_NUMBER_LENGTH = 10
    const val mobileNumberLength = MOBILE_NUMBER_LENGTH
    const val IMEI_LENGTH = MOBILE_NUMBER_LENGTH
    /** Serial numbers of Apple devices: 10 to 12 characters. */
    @JvmField val allowedLengths = intArrayOf(10, 11, 12)
    @JvmField val SERIAL_FORMAT = allowedLengths

    /** Cancelled and refund initiated (see StatusTextObject.Status). */
    @JvmField val CANCELLATION_DETAIL_STATUSES = intArrayOf(-4, 3)

    /** Upfront and subscription sales, the two slices and legend marks of the sales charts. */
    @JvmField val defaultColors = intArrayOf(Color.rgb(33, 150, 243), Color.rgb(76, 175, 80))
    @JvmField val primaryFlavorColors = intArrayOf(Color.rgb(0, 121, 107), Color.rgb(255, 193, 7))
    @JvmField val secondaryFlavorColors = intArrayOf(Color.rgb(63, 81, 181), Color.rgb(233, 30, 99))
}
