/*
 * Groups the identifying strings of one device and moves them through a Parcel as eight strings in
 * a fixed order.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable

data class Device (
    var device: String? = null,
    var imei: String? = null,
    var serial: String? = null,
    var alternateIMEI: String? = null,
    var model: String? = null,
    var manufacturer: String? = null,
    var brand: String? = null,
    var storageCapacity: String? = null
) : Parcelable {

    /**
     * The write order must match the constructor's parameter order, because the creator reads by
     * position. Swapping two of these lines would swap those fields after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device)
        parcel.writeString(imei)
        parcel.writeString(serial)
        parcel.writeString(alternateIMEI)
        parcel.writeString(model)
        parcel.writeString(manufacturer)
        parcel.writeString(brand)
        parcel.writeString(storageCapacity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Device> = object : Parcelable.Creator<Device> {
            override fun createFromParcel(source: Parcel): Device {
                // Kotlin evaluates arguments left to right, so the first string read fills device
                // and the eighth fills storageCapacity. Null strings survive the round trip
                // because writeString and readString carry null.
                return Device(source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }

        }
    }
}
