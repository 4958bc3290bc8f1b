/*
 * Holds a customer's mobile number and email mapped from JSON by Gson. It parcels them as two
 * nullable strings, number first, and the Parcel constructor reads them back in that order.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CustomerDetails(
    @SerializedName("MobileNo")
    var mobileNumber: String?,
    @SerializedName("EmailID")
    var emailID: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomerDetails> {
        override fun createFromParcel(parcel: Parcel) = CustomerDetails(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CustomerDetails>(size)
    }

    private constructor(parcel: Parcel) : this(
        mobileNumber = parcel.readString(),
        emailID = parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both branches write the field unchanged, because writeString accepts null, so a null
        // value is still null after the round trip.
        when (mobileNumber) {
            null -> parcel.writeString(null)
            else -> parcel.writeString(mobileNumber)
        }
        when (emailID) {
            null -> parcel.writeString(null)
            else -> parcel.writeString(emailID)
        }
    }

}
