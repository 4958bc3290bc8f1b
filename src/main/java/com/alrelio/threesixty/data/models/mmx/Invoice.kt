/*
 * Holds an invoice's id, number and note URL, and passes them through Parcels in a fixed order.
 * CREATOR builds each copy again from a parcel.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class Invoice(
    val invoiceId: String?,
    val invoiceNumber: String?,
    val invoiceNoteURL: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: id, number, then URL.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceId)
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceNoteURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(parcel)
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }
}
