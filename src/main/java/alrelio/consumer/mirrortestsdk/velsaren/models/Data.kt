/*
 * Wraps an optional ClassifyImage so it can travel in an Android Parcel. It writes a 0/1 presence
 * flag and then, only when present, the nested object, and reads them back in the same order.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class Data(
    var data: ClassifyImage? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        with(parcel) {
            // A nonzero flag means a ClassifyImage follows. This read order must match
            // writeToParcel exactly, or every later read shifts.
            if (readInt() != 0) {
                ClassifyImage.CREATOR.createFromParcel(parcel)
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // data is a mutable property, so Kotlin does not smart-cast it after the null
                // check and the !! is needed.
                data!!.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
