/*
 * Carries paging metadata through an Android Parcel. Each nullable Int is written as a 0/1
 * presence flag, followed by the value only when it is present. Fields are written and read in
 * declaration order, so reordering them in one method breaks the other.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class PaginationData(
    val itemsPerPage: Int?,
    val numberOfPages: Int?,
    val pagination: List<Int?>?,
    val range: Int?,
    val totalRecords: Int?
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PaginationData> = object : Parcelable.Creator<PaginationData> {
            override fun createFromParcel(source: Parcel): PaginationData {
                return PaginationData(
                    itemsPerPage = if(source.readInt() == 0) null else source.readInt(),
                    numberOfPages = if (source.readInt() == 0) null else source.readInt(),
                    pagination = if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        ArrayList<Int?>(size).apply {
                            for (index in 0 until size) {
                                // Each page entry has its own flag. For example, the list [1,
                                // null, 3] is written as 1, 3, 1, 1, 0, 1, 3.
                                add(if (source.readInt() == 0) null else source.readInt())
                            }
                        }
                    },
                    range = if(source.readInt() == 0) null else source.readInt(),
                    totalRecords = if(source.readInt() == 0) null else source.readInt(),
                )
            }
            override fun newArray(size: Int): Array<PaginationData?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field takes up one int (0), and a present one takes two. For example,
        // itemsPerPage 20 becomes 1, 20.
        if(itemsPerPage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(itemsPerPage)
        }
        if (numberOfPages == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfPages)
        }
        if(pagination == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(pagination.size)
            for (i in pagination) {
                if(i == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(i)
                }
            }
        }
        if(range == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(range)
        }
        // totalRecords is written last, so it is the final value that createFromParcel consumes.
        if(totalRecords == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(totalRecords)
        }
    }
}
