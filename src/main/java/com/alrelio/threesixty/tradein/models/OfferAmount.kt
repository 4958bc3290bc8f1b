/*
 * Carries one optional offer value, filled by Gson from "OfferValue". It is parceled as an int
 * presence flag, 0 for null, followed by the double when the flag is 1.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OfferAmount(
    @SerializedName("OfferValue") var offerValue: Double?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OfferAmount> {
        override fun createFromParcel(parcel: Parcel): OfferAmount {
            // The flag is read before the double, matching the order written in writeToParcel.
            return OfferAmount(if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<OfferAmount?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (offerValue == null) writeInt(0)
        else {
            writeInt(1)
            writeDouble(offerValue!!)
        }
    }
}
