/*
 * Carries a liquidator's numeric id and name between Android components as a Parcelable. The id is
 * nullable, so it is written as a presence int (0 for null) followed by the value. The parcel
 * constructor reads the id in that same order before the name.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable

data class LiquidatorDetails(
    val LiquidatorID: Int?,
    val LiquidatorName: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Without the leading flag, a null id could not be told apart from a real id of 0.
        if (LiquidatorID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(LiquidatorID)
        }
        parcel.writeString(LiquidatorName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiquidatorDetails> {
        override fun createFromParcel(parcel: Parcel): LiquidatorDetails {
            return LiquidatorDetails(parcel)
        }

        override fun newArray(size: Int): Array<LiquidatorDetails?> {
            return arrayOfNulls(size)
        }
    }
}
