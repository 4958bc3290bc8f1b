/*
 * Pairs an identifier with a value and parcels both as strings, which are read back in write
 * order.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class SkuModel(
    val identifier: String?,
    val value: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows only the value, so two models that differ only in identifier print alike, and a null
     * value prints as "null".
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkuModel> {
            override fun createFromParcel(parcel: Parcel): SkuModel {
                return SkuModel(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SkuModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
