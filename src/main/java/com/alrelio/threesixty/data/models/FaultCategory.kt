/*
 * Holds a fault category mapped from JSON and parcels it with flag-prefixed ints and booleans and
 * plain strings. Fault writes a category inline into its own parcel and reads it back through this
 * CREATOR. Any change to this layout therefore also changes how a Fault parcel is read.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Creates a new instance of [FaultCategory]
 *
 * @param faultCategoryID: [Int]
 * @param faultCategoryCode: [String]
 * @param faultCategoryName: [String]
 * @param active: [Boolean]
 */
data class FaultCategory(

    @field:SerializedName(value = "FaultCategoryID")
    var faultCategoryID: Int?,

    @field:SerializedName(value = "FaultCategoryCode")
    var faultCategoryCode: String?,

    @field:SerializedName(value = "FaultCategoryName")
    var faultCategoryName: String?,

    @field:SerializedName(value = "Active")
    var active: Boolean?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: id 3, code null, name "X", active false write int 1, int 3, null string, "X", int
     * 1, int 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (faultCategoryID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            faultCategoryID?.let { dest.writeInt(it) }
        }
        dest.writeString(faultCategoryCode)
        dest.writeString(faultCategoryName)
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            active?.let { dest.writeInt(if (it) 1 else 0) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaultCategory> = object : Parcelable.Creator<FaultCategory> {
            // When called from Fault's creator, reading continues from the position just after
            // Fault's category flag.
            override fun createFromParcel(parcel: Parcel): FaultCategory {
                return FaultCategory(
                    faultCategoryID = if (parcel.readInt() == 0) null else {
                        parcel.readInt()
                    },
                    faultCategoryCode = parcel.readString(),
                    faultCategoryName = parcel.readString(),
                    active = if (parcel.readInt() == 0) null else {
                        // A nonzero stored int becomes true, and 0 becomes false.
                        parcel.readInt() != 0
                    }
                )
            }

            override fun newArray(size: Int): Array<FaultCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
