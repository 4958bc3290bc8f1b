/*
 * Holds one consignment record as a Parcelable so it can travel in an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and the
 * CREATOR companion sends createFromParcel to that constructor. Nullable numbers carry a leading
 * int flag, while strings rely on the Parcel's own null handling.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class Consignment(
    val jobCount: Int?,
    val stockTransferDate: String?,
    val stockTransferId: Long?,
    val consignmentNote: String?,
    val courierDate: String?,
    val courierName: String?,
    val dispatchType: String?,
    val dispatchTypeId: String?,
    val consignmentNo: String?,
    val consignmentFromId: String?,
    var stockTransferNo: String?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a flag of 0 gives null without reading a
     * value, so flag 1 followed by 5 gives jobCount 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 before a present value and a lone 0 for null, so a null jobCount takes one int
        // slot and a present one takes two.
        parcel.writeInt(jobCount?.let { 1 } ?: 0)
        jobCount?.let { parcel.writeInt(jobCount) }
        parcel.writeString(stockTransferDate)

        parcel.writeInt(stockTransferId?.let { 1 } ?: 0)
        stockTransferId?.let { parcel.writeLong(stockTransferId) }
        parcel.writeString(consignmentNote)
        parcel.writeString(courierDate)
        parcel.writeString(courierName)
        parcel.writeString(dispatchType)
        parcel.writeString(dispatchTypeId)
        parcel.writeString(consignmentNo)
        parcel.writeString(consignmentFromId)
        parcel.writeString(stockTransferNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Consignment> {
        override fun createFromParcel(parcel: Parcel): Consignment {
            return Consignment(parcel)
        }

        override fun newArray(size: Int): Array<Consignment?> {
            return arrayOfNulls(size)
        }
    }
}
