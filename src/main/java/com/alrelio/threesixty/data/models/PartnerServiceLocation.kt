/*
 * Describes one service location of a partner, filled from JSON by Gson through field-level
 * annotations, and flattens it into a Parcel and back. writeToParcel and the Parcel constructor
 * must handle fields in the same order: two nullable ints, each preceded by a presence flag, then
 * five strings. Changing the order, or adding a field on only one side, shifts every later read.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PartnerServiceLocation (
        @field:SerializedName("PartnerServiceLocationID")
        var partnerServiceLocationId : Int?,
        @field:SerializedName("PartnerID")
        var partnerID : Int?,
        @field:SerializedName("ServiceLocationName")
        var serviceLocationName : String?,
        @field:SerializedName("Address")
        var address : String?,
        @field:SerializedName("Landmark")
        var landmark : String?,
        @field:SerializedName("City")
        var city : String?,
        @field:SerializedName("State")
        var state : String?

) : Parcelable {
    /**
     * Each int is read in two steps: a flag of 0 gives null without reading further, otherwise the
     * next int is the value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An id of 42 is written as 1 then 42; a null id as a lone 0.
        partnerServiceLocationId?.let {
            parcel.writeInt(1)
            parcel.writeInt(partnerServiceLocationId!!)
        } ?: run {
            parcel.writeInt(0)
        }
        partnerID?.let {
            parcel.writeInt(1)
            parcel.writeInt(partnerID!!)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(serviceLocationName)
        parcel.writeString(address)
        parcel.writeString(landmark)
        parcel.writeString(city)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerServiceLocation> {
        override fun createFromParcel(parcel: Parcel): PartnerServiceLocation {
            return PartnerServiceLocation(parcel)
        }

        override fun newArray(size: Int): Array<PartnerServiceLocation?> {
            return arrayOfNulls(size)
        }
    }
}
