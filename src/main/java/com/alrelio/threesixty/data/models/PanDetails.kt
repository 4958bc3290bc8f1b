/*
 * Carries a name, PAN number and partner ID read from JSON under the Gson keys shown, and passes
 * them between Android components as a Parcelable. The three strings are written and read back in
 * one fixed order, and toString gives only the PAN number.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class
PanDetails(
    @SerializedName("Name") val name : String?,
    @SerializedName("PANNumber") val pANNumber : String?,
    @SerializedName("PartnerID") val partnerID : String?
) : Parcelable {
    // Reads strings in the order name, pANNumber, partnerID, matching writeToParcel.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(pANNumber)
        parcel.writeString(partnerID)
    }

    override fun describeContents(): Int {
        return 0
    }

    // A null pANNumber becomes the text "null" here, because Kotlin's toString on a nullable
    // receiver returns that string.
    override fun toString(): String {
        return pANNumber.toString()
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
