/*
 * Holds one optional ShowRating flag mapped from JSON and carries it through an Android Parcel.
 * The Parcel constructor and writeToParcel share one layout: an int presence marker, then the flag
 * as an int only when the marker is 1.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DisplayInfo (
    @SerializedName("ShowRating") var showRating : Boolean?

): Parcelable {
    /**
     * A zero marker yields null without a second read; otherwise the next int is nonzero for true
     * and zero for false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the value as 1/0
        val showRating = showRating
        if (showRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showRating) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayInfo> {
        override fun createFromParcel(parcel: Parcel): DisplayInfo {
            return DisplayInfo(parcel)
        }

        override fun newArray(size: Int): Array<DisplayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
