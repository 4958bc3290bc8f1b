/*
 * Describes one currency read from JSON and parcels it by hand. The nullable id is preceded by a 0
 * or 1 flag so that null survives the round trip. The three strings go through writeString, which
 * carries null itself.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Currency(
    @SerializedName("CurrencyID")
    val currencyId: Int?,
    @SerializedName("CurrencyCode")
    val currencyCode: String?,
    @SerializedName("CurrencySymbol")
    val currencySymbol: String?,
    @SerializedName("CurrencyName")
    val currencyName: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (currencyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This is written only after flag 1, and the reader checks the flag first, so a null
            // id never comes back as 0.
            dest.writeInt(currencyId)
        }
        dest.writeString(currencyCode)
        dest.writeString(currencySymbol)
        dest.writeString(currencyName)
    }

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            // Reads follow writeToParcel's order: flag, optional id, then code, symbol and name.
            return Currency(
                currencyId = if (parcel.readInt() == 0) null else parcel.readInt(),
                currencyCode = parcel.readString(),
                currencySymbol = parcel.readString(),
                currencyName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Currency?> = arrayOfNulls(size)
    }
}
