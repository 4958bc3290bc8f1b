/*
 * Wraps a single nullable issueReported string, which Gson fills from the JSON key of the same
 * name, and parcels it by hand through a nested Creator exposed as the static CREATOR field.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GSXProduct(
    @field:SerializedName("issueReported")
    val issueReported: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(issueReported)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GSXProduct> {
        override fun createFromParcel(parcel: Parcel): GSXProduct {
            // Reads back the one string that writeToParcel wrote, so a null issueReported comes
            // back as null.
            return GSXProduct(parcel.readString())
        }

        override fun newArray(size: Int): Array<GSXProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GSXProduct> = Creator()
    }
}
