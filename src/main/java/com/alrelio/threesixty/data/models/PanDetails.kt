package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class
PanDetails(
    val Name : String?,
    val PANNumber : String?,
    val PartnerID : String?
) : Parcelable {
    // Reads strings in the order Name, PANNumber, PartnerID, matching writeToParcel.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Name)
        parcel.writeString(PANNumber)
        parcel.writeString(PartnerID)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Returns only the PAN number, and the text "null" when it is null.
    override fun toString(): String {
        return PANNumber.toString()
    }

    companion object CREATOR : Parcelable.Creator<PanDetails> {
        override fun createFromParcel(parcel: Parcel): PanDetails {
            return PanDetails(parcel)
        }

        override fun newArray(size: Int): Array<PanDetails?> {
            return arrayOfNulls(size)
        }
    }


}
