/*
 * Holds the paging counters of a renewal listing, filled from JSON by Gson and carried between
 * Android components as a Parcelable. The two annotated properties take their JSON keys from
 * SerializedName, while CurrentPage and NumberOfPages are matched by their own names. Every
 * counter may be null, so the parcel form writes a presence flag before each value, and the parcel
 * constructor reads them back in the same order.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class RenewalPagination(
    val CurrentPage: Int?,
    @SerializedName("ItemsPerPage") val itemsPerPage: Int?,
    val NumberOfPages: Int?,
    @SerializedName("TotalItems") val totalItems: Int?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * The write order must match the parcel constructor exactly: CurrentPage, itemsPerPage,
     * NumberOfPages, totalItems. For example, a null CurrentPage followed by 2 writes 0, 1, 2.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (CurrentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(CurrentPage)
        }
        if (itemsPerPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemsPerPage)
        }
        if (NumberOfPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(NumberOfPages)
        }
        if (totalItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalItems)
        }
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework finds it when it rebuilds an
     * instance, or an array of them, from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RenewalPagination> {
        override fun createFromParcel(parcel: Parcel): RenewalPagination {
            return RenewalPagination(parcel)
        }

        override fun newArray(size: Int): Array<RenewalPagination?> {
            return arrayOfNulls(size)
        }
    }
}
