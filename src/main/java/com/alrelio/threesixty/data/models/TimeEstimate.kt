/*
 * Holds optional maximum and minimum strings from JSON and parcels them as two nullable strings.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TimeEstimate(
    @SerializedName("maximum") val maximum: String? = null,
    @SerializedName("minimum") val minimum: String? = null
) : Parcelable {

    /**
     * Maximum is written before minimum, and createFromParcel reads them back in that same order,
     * so changing either side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maximum)
        parcel.writeString(minimum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeEstimate> {
        override fun createFromParcel(parcel: Parcel) = TimeEstimate(
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<TimeEstimate>(size)
    }
}
