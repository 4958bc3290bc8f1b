/*
 * Identifies a partner firm by an optional ID, firm name and email, mapped from JSON, and moves it
 * through a Parcel. Both directions use one layout: a presence marker, the ID when present, then
 * nameOfFirm and emailId as strings.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Partner (
    @SerializedName("PartnerID") var partnerID: Int?,
    @SerializedName("NameOfFirm") var nameOfFirm: String?,
    @SerializedName("EmailID") var emailId: String?

): Parcelable {
    /**
     * A zero marker yields a null partnerID and leaves the next read for nameOfFirm. Otherwise the
     * following int is the ID.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the value
        val partnerID = partnerID
        if (partnerID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partnerID)
        }
        parcel.writeString(nameOfFirm)
        parcel.writeString(emailId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner {
            return Partner(parcel)
        }

        /**
         * The array starts filled with nulls; the framework fills it with unparcelled instances.
         */
        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }
}
