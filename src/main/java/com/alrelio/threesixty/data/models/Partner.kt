/*
 * Holds a partner record filled from JSON by Gson and copies it to and from an Android Parcel,
 * writing and reading its four fields in one fixed order.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Partner(
    @SerializedName("ExternalRefID") val externalRefID: String?,
    val IsConsented: Boolean?,
    @SerializedName("Name") val name: String?,
    @SerializedName("PartnerID") val partnerID: String?
) : Parcelable
{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(externalRefID)
        // False is written as 1 then 0, and null as a lone 0, so the reader can tell them apart.
        IsConsented?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(partnerID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner {
            return Partner(parcel)
        }

        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }
}
