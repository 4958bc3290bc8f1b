/*
 * Parcels a nullable foldable flag as a presence int followed by a value int. A null written here
 * comes back as null, even though the constructor default is false.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DeviceCharacteristics(
    var foldable: Boolean? = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        with(parcel) {
            // The second int is read only when the presence flag is nonzero, mirroring
            // writeToParcel. For example, a parcel of 1,1 gives foldable = true.
            if (readInt() != 0) {
                readInt() != 0
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (foldable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // foldable is a mutable nullable property and is not smart-cast after the null
                // check, so the explicit == true comparison is required.
                writeInt(if (foldable == true) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceCharacteristics> =
            object : Parcelable.Creator<DeviceCharacteristics> {
                override fun createFromParcel(parcel: Parcel): DeviceCharacteristics {
                    return DeviceCharacteristics(parcel)
                }

                override fun newArray(size: Int): Array<DeviceCharacteristics?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
