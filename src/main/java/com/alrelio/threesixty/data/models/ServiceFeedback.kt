/*
 * Carries two nullable header strings and a nullable list of option strings, made Parcelable so it
 * can be passed between Android components.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class ServiceFeedback(
    val textHeader: String?,
    val optionsHeader: String?,
    val options: List<String>?
) :
    Parcelable {
    /**
     * Fields are written in the order textHeader, optionsHeader, options, and createFromParcel
     * reads them in that order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textHeader)
        parcel.writeString(optionsHeader)
        parcel.writeStringList(options)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceFeedback> {
        /**
         * readString and createStringArrayList return null for values written as null, so each
         * nullable field survives the round trip unchanged.
         */
        override fun createFromParcel(parcel: Parcel): ServiceFeedback {
            return ServiceFeedback(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<ServiceFeedback?> {
            return arrayOfNulls(size)
        }
    }
}
