/*
 * Holds a source and naming-series string pair, read from JSON under the Gson keys shown, and
 * sends it through an Android Parcel. writeToParcel writes source then namingSeries, and CREATOR
 * reads them back in that same order. writeString and readString carry null themselves, so no
 * presence markers are needed.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class NamingSeries(
        @SerializedName("Source")
        val source: String?,
        @SerializedName("NamingSeries")
        val namingSeries: String?
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(namingSeries)

    }



    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NamingSeries> {
        override fun createFromParcel(parcel: Parcel): NamingSeries {
            return NamingSeries(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NamingSeries?> {
            return arrayOfNulls(size)
        }
    }
}
