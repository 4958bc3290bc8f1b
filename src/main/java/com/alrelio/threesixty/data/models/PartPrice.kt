package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * The price of a part, as PartDetails carries it. A null price is written as a 0 flag.
 */
data class PartPrice(
    @SerializedName("Price") var price: Double?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val price = price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PartPrice> {
        override fun createFromParcel(parcel: Parcel): PartPrice =
            PartPrice(if (parcel.readInt() == 0) null else parcel.readDouble())

        override fun newArray(size: Int): Array<PartPrice?> = arrayOfNulls(size)
    }
}
