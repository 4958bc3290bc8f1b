/*
 * Holds paging figures for a list and passes them between Android components through a Parcel.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order. Each
 * nullable Int is sent as a presence flag, then its value only when the flag is 1, while
 * itemsPerPage is sent bare.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class PaginationMileLio(

    val currentPage : Int?,
    val itemsPerPage : Int,
    val maxPages : Int?,
    val totalItems : Int?
) : Parcelable {
    /**
     * Each nullable field reads its flag first and reads a value only if the flag is not 0:
     * currentPage = 5 arrives as ints 1 then 5, while a null arrives as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currentPage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        }
        parcel.writeInt(itemsPerPage)
        if (maxPages == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(maxPages)
        }
        if (totalItems == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalItems)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaginationMileLio> {
        override fun createFromParcel(parcel: Parcel): PaginationMileLio {
            return PaginationMileLio(parcel)
        }

        override fun newArray(size: Int): Array<PaginationMileLio?> {
            return arrayOfNulls(size)
        }
    }


}
