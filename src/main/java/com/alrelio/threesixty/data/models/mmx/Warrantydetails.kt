/*
 * Holds the warranty and product details for one device (ESN, IMEI, model, product, serial and
 * warranty status fields) and lets Android pass them between components as a Parcelable.
 * writeToParcel writes every field in one fixed order, and the secondary constructor reads them
 * back in that same order, so the two must change together. The nested Creator, exposed as
 * CREATOR, rebuilds instances through that constructor.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class Warrantydetails(
        var ESN1: String?,
        var ESN2: String?,
        var IMEI1: String?,
        var accessoryServiceType: String?,
        var accessoryWarrantyStatus: String?,
        var IMEI2 : String?,
        var doaDate: String?,
        var isExist: Boolean?,
        var isMIApplicable: Boolean?,
        var isScreenReplaced: Boolean?,
        var modelCode: String?,
        var modelId: String?,
        var modelName: String?,
        var productId: String?,
        var productName: String?,
        var serialNumber: String?,
        var serviceType: String?,
        var warrantyStatus: String?
) : Parcelable {
    // Nullable booleans are stored as a presence flag followed by the value, matching writeToParcel
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Writes seven strings, then three flagged booleans, then eight strings. Reordering or adding
     * a field here without the same change in the parcel constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ESN1)
        parcel.writeString(ESN2)
        parcel.writeString(IMEI1)
        parcel.writeString(accessoryServiceType)
        parcel.writeString(accessoryWarrantyStatus)
        parcel.writeString(IMEI2)
        parcel.writeString(doaDate)
        // For example, isExist = true writes 1 then 1, and null writes a single 0. The reader sees
        // 0 and does not read a second int, so the stream stays aligned.
        if (isExist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isExist!!) 1 else 0)
        }
        if (isMIApplicable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMIApplicable!!) 1 else 0)
        }
        if (isScreenReplaced == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isScreenReplaced!!) 1 else 0)
        }
        parcel.writeString(modelCode)
        parcel.writeString(modelId)
        parcel.writeString(modelName)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(serialNumber)
        parcel.writeString(serviceType)
        parcel.writeString(warrantyStatus)
    }

    /**
     * Returns 0 because no field is a file descriptor needing special marshalling flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the parcel constructor. newArray gives a null-filled array of
     * the requested size for the platform to fill.
     */
    class Creator : Parcelable.Creator<Warrantydetails> {
        override fun createFromParcel(parcel: Parcel): Warrantydetails {
            return Warrantydetails(parcel)
        }

        override fun newArray(size: Int): Array<Warrantydetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Warrantydetails> = Creator()
    }
}
