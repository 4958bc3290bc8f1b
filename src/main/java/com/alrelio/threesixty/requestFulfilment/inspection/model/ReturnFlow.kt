/*
 * Holds a vendor string and an optional cancellation flag, read from JSON by Gson and carried
 * between Android components as a Parcelable. The parcel stores the vendor first and then the
 * flag, and the Parcel constructor reads them back in that order.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ReturnFlow(
    @SerializedName("vendor")
    var vendor: String?,
    @SerializedName("IsCancelled")
    var isCancelled: Boolean?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString stores null as null, so vendor needs no separate presence flag, unlike
        // isCancelled.
        dest.writeString(vendor)
        if (isCancelled == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isCancelled!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ReturnFlow)
            this.vendor == other.vendor && this.isCancelled == other.isCancelled
        else
            false
    }

    override fun hashCode(): Int {
        var hash = vendor.hashCode()
        hash = 31 * hash + isCancelled.hashCode()
        return hash
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnFlow> =

            object : Parcelable.Creator<ReturnFlow> {
                override fun createFromParcel(parcel: Parcel): ReturnFlow {
                    return ReturnFlow(parcel)
                }

                override fun newArray(size: Int): Array<ReturnFlow?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
