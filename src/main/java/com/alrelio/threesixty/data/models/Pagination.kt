/*
 * Carries paging parameters (page number, range and items per page) under the Gson keys shown, and
 * sends them through an Android Parcel. All three are non-null Ints, so they are written as plain
 * ints with no presence markers and read back in the same order.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Pagination(
        @SerializedName("pageNo")
        var pageNo: Int,
        @SerializedName("range")
        var range: Int,
        @SerializedName("ItemsPerPage")
        var itemsPerPage: Int
): Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(pageNo)
                dest.writeInt(range)
                dest.writeInt(itemsPerPage)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<Pagination> {
                override fun createFromParcel(parcel: Parcel): Pagination {
                        // The read order pageNo, range, itemsPerPage must match the write order;
                        // because all three are ints, a swap would not fail but would quietly mix
                        // up the values.
                        return Pagination(
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<Pagination?> {
                        return arrayOfNulls(size)
                }
        }
}
