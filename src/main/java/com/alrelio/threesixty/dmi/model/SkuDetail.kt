/*
 * Carries one attribute of an SKU: name, unit, value and two nullable flags, and lets it travel
 * through Android Parcels. writeToParcel and createFromParcel must stay in step, with the three
 * strings first, then each nullable Boolean as a presence int followed by a value int.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class SkuDetail(
    val attributeName: String?,
    val attributeUnit: String?,
    val attributeValue: String?,
    val isFilterAttribute: Boolean?,
    val isDisplayAttribute: Boolean?
) : Parcelable {
    /**
     * Joins value and unit with a space, and a null part prints as "null", so value "5" with a
     * null unit gives "5 null".
     */
    override fun toString(): String = attributeValue+" "+attributeUnit

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attributeName)
        parcel.writeString(attributeUnit)
        parcel.writeString(attributeValue)
        // Nullable booleans are written as a presence flag followed by the value
        if (isFilterAttribute == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFilterAttribute) 1 else 0)
        }
        if (isDisplayAttribute == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDisplayAttribute) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkuDetail> {
            override fun createFromParcel(parcel: Parcel): SkuDetail {
                // Arguments are read left to right in write order, and the presence int is read
                // before the value int, so 1,0 gives false and a single 0 gives null.
                return SkuDetail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SkuDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
