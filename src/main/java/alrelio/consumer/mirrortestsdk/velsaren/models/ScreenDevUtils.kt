/*
 * Parcelable settings bundle; every property is mutable and nullable.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * The capture count defaults to 10; the other properties default to null.
 */
@Parcelize
data class ScreenDevUtils(
    var hexCode: String? = null,
    var screenDetectionModelName: ArrayList<String>? = null,
    var noOfImagesToCapture: Int? = 10

) : Parcelable
