/*
 * Carries a nullable completion flag through a Parcel as two ints, a presence flag and then 1 or
 * 0. This keeps null, false and true distinct after the round trip.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DataStoreResponse(
    val complete: Boolean?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        with(parcel) {
            // Example: a parcel holding 1,0 yields complete = false. A leading 0 yields null and
            // reads nothing further.
            if (readInt() != 0) {
                readInt() != 0
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (complete == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Because complete is a val, it is smart-cast to Boolean here.
                writeInt(if (complete) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataStoreResponse> =
            object : Parcelable.Creator<DataStoreResponse> {
                override fun createFromParcel(parcel: Parcel): DataStoreResponse {
                    return DataStoreResponse(parcel)
                }

                override fun newArray(size: Int): Array<DataStoreResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
