/*
 * Currency ID and code, filled by Gson from CurrencyID and CurrencyCode and passed between Android
 * components as a Parcelable.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CurrencyMeta(
    @SerializedName("CurrencyID")
    var currencyID: Int = 0,
    @SerializedName("CurrencyCode")
    var currencyCode: String? = null
): Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: the int ID, then the nullable code.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )


    /**
     * Order here must match the parcel constructor, or fields are read back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currencyID)
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrencyMeta> {
        override fun createFromParcel(parcel: Parcel): CurrencyMeta {
            return CurrencyMeta(parcel)
        }

        override fun newArray(size: Int): Array<CurrencyMeta?> {
            return arrayOfNulls(size)
        }
    }
}
