/*
 * Wraps a single partner name filled from JSON by Gson and makes it Parcelable so it can travel
 * through a Parcel.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PartnerDetails(
        @SerializedName("PartnerName") val partnerName: String?
) : Parcelable {
    /**
     * Reads back the one string that writeToParcel writes; a null name survives the round trip
     * because writeString accepts null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(partnerName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerDetails> {
        override fun createFromParcel(parcel: Parcel): PartnerDetails {
            return PartnerDetails(parcel)
        }

        override fun newArray(size: Int): Array<PartnerDetails?> {
            return arrayOfNulls(size)
        }
    }
}
