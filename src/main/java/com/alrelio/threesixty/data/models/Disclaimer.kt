/*
 * Carries a topic and description pair, read from the JSON keys topic and description and passed
 * between Android components as a Parcelable.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcel
import android.os.Parcelable

data class Disclaimer(
    @JsonName("topic")
    val topic: String?,
    @JsonName("description")
    val description: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Disclaimer> {
        /**
         * Reads the two strings in the same order writeToParcel writes them; swapping either side
         * would swap topic and description.
         */
        override fun createFromParcel(parcel: Parcel): Disclaimer {
            return Disclaimer(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Disclaimer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topic)
        parcel.writeString(description)
    }
}
