/*
 * Carries a renewal customer's name, email, mobile number and app string, read by Gson and passed
 * along as a Parcelable. Only the email has a SerializedName, so Gson matches the other three
 * properties by their own names, capitalization included.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RenewalCustomerDetails(

    val CustomerName: String?,
    @SerializedName("EmailID") val emailID: String?,
    val MobileNumber: String?,
    val app: String?

) : Parcelable {
    /**
     * The four strings are read in the declaration order that writeToParcel uses; because all four
     * are strings, swapping two would silently exchange their values rather than fail.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(CustomerName)
        dest.writeString(emailID)
        dest.writeString(MobileNumber)
        dest.writeString(app)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RenewalCustomerDetails> {
        override fun createFromParcel(parcel: Parcel): RenewalCustomerDetails {
            return RenewalCustomerDetails(parcel)
        }

        override fun newArray(size: Int): Array<RenewalCustomerDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewalCustomerDetails> = Creator()
    }
}
