/*
 * Holds the settings for a camera capture screen and converts them to and from an Android Parcel.
 * A Parcel carries no field names, so writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order. The positional constructor call in createFromParcel relies on Kotlin
 * evaluating arguments left to right.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Model containing parameters to configure camera screen
 */
data class CameraCaptureParameter(
    var titleId: String? = "",
    var titleStepName : String? = "",
    var titleStepDescPrefix:String?="",
    var namePrefix: String? = "",
    var instruction: String? = "",
    var maximumCaptureCount: Int? = DEFAULT_MAXIMUM_CAPTURE_COUNT,
    var minCaptureCount: Int? = DEFAULT_MINIMUM_CAPTURE_COUNT,
    var uploadImage: Boolean = false,
    var confirmBottomSheetTitle: String? = "",
    var confirmBottomSheetDescription: String? = "",
    var confirmBottomSheetCTA: String? = ""
) : Parcelable {

    /**
     * Writes the values in constructor order, so any added, removed or reordered field must be
     * changed in createFromParcel too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleId)
        parcel.writeString(titleStepName)
        parcel.writeString(titleStepDescPrefix)
        parcel.writeString(namePrefix)
        parcel.writeString(instruction)
        // Nullable counts are written as a presence flag followed by the value
        maximumCaptureCount?.let {
            // For example, a count of 5 becomes the ints 1 then 5, while a null count becomes a
            // single 0.
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        minCaptureCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The flag is stored as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (uploadImage) 1 else 0)
        parcel.writeString(confirmBottomSheetTitle)
        parcel.writeString(confirmBottomSheetDescription)
        parcel.writeString(confirmBottomSheetCTA)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CameraCaptureParameter> {
        override fun createFromParcel(parcel: Parcel): CameraCaptureParameter {
            // For each count, the flag is read first and the value is read only when the flag is
            // non-zero, matching the one-int or two-int layout.
            return CameraCaptureParameter(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CameraCaptureParameter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraCaptureParameter> = Creator()
    }
}
