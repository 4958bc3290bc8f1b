/*
 * Wraps one optional name so it can travel in an Android Parcel, and prints as that name, or as an
 * empty string when it is null.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class CheckedList(
                val checkELSName: String?
) : Parcelable {
    /**
     * Reads the single string back from the same position writeToParcel wrote it, so both must
     * change together if fields are added.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkELSName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return checkELSName?:""
    }

    companion object CREATOR : Parcelable.Creator<CheckedList> {
        override fun createFromParcel(parcel: Parcel): CheckedList {
            return CheckedList(parcel)
        }

        override fun newArray(size: Int): Array<CheckedList?> {
            return arrayOfNulls(size)
        }
    }

}
