package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An entry of DiscountLimit's "DiscountList". No caller reads its fields, so it carries none and
 * writes nothing to a parcel.
 */
class Discount() : Parcelable {
    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount = Discount()

        override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
