/*
 * Holds one camera capture result, made of a name, a file name and optional document details, and
 * writes it to and reads it from an Android Parcel in one fixed order.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Model containing the result of a camera capture
 */
data class CameraCaptureResult(
    var name: String? = "",
    var fileName: String? = null,
    var documentDetails: DocumentDetails? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fileName)
        // The details are written inline after a 1 flag, or as a lone 0 when they are absent.
        documentDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CameraCaptureResult> {
        override fun createFromParcel(parcel: Parcel): CameraCaptureResult {
            return CameraCaptureResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it != 0) {
                        return@let DocumentDetails.CREATOR.createFromParcel(parcel)
                    } else {
                        return@let null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CameraCaptureResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraCaptureResult> = Creator()
    }
}
