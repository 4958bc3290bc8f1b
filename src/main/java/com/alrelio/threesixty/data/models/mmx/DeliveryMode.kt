/*
 * Pairs a delivery mode's id with its name and passes them through Parcels, writing the id first
 * and then the name.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class DeliveryMode(
    val deliveryModeId: String?,
    val deliveryModeName: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryModeId)
        parcel.writeString(deliveryModeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns only the name, so anything that turns this object into text shows just the name. A
     * null name becomes an empty string.
     */
    override fun toString(): String {
        return deliveryModeName ?: ""
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMode> {
        override fun createFromParcel(parcel: Parcel): DeliveryMode {
            return DeliveryMode(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryMode?> {
            return arrayOfNulls(size)
        }
    }
}
