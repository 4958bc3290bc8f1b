/*
 * Holds GST billing details parsed by Gson and parcels them as seven strings in a fixed order. No
 * null markers are written, because Parcel's string methods carry null themselves.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GstDetails(

    @SerializedName("businessName")
    var businessName: String?,

    @SerializedName("billingAddress")
    var billingAddress: String?,

    @SerializedName("legalName")
    var legalName: String?,

    @SerializedName("landmark")
    var landmark: String?,

    @SerializedName("city")
    var city: String?,

    @SerializedName("state")
    var state: String?,

    @SerializedName("pinCode")
    var pincode: String?
) : Parcelable {

    /**
     * Reads the strings in the exact order writeToParcel writes them. Swapping any two lines on
     * one side would put, say, the city value into landmark.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(businessName)
        parcel.writeString(billingAddress)
        parcel.writeString(legalName)
        parcel.writeString(landmark)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(pincode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GstDetails> {
        override fun createFromParcel(parcel: Parcel): GstDetails {
            return GstDetails(parcel)
        }

        override fun newArray(size: Int): Array<GstDetails?> {
            return arrayOfNulls(size)
        }
    }
}
