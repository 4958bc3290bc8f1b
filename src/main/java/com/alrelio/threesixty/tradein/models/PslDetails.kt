/*
 * Holds a mobile number and email ID parsed by Gson from MobileNo and EmailID, and passes them
 * through a Parcel as two strings. The private reader at the end must read them in the same order
 * they are written, number first.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PslDetails(
    @SerializedName("MobileNo")
    var mobileNumber : String?,
    @SerializedName("EmailID")
    var emailID: String?
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(mobileNumber)
            writeString(emailID)
        }
    }

    companion object CREATOR : Parcelable.Creator<PslDetails> {
        override fun createFromParcel(parcel: Parcel): PslDetails {
            return PslDetails(parcel)
        }

        override fun newArray(size: Int): Array<PslDetails?> {
            return arrayOfNulls(size)
        }
    }
}

private fun PslDetails(parcel: Parcel):PslDetails = with(parcel) {
    PslDetails(readString(),readString())
}
