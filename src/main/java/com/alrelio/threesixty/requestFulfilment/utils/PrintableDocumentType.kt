/*
 * Lists the printable document kinds, each with a numeric code and a flag saying whether it can be
 * signed, and makes them Parcelable by constant name.
 */
package com.alrelio.threesixty.requestFulfilment.utils

import android.os.Parcel
import android.os.Parcelable

enum class PrintableDocumentType(private val code: Int, val signable: Boolean) : Parcelable {
    JOB_SHEET(1, true),
    INVOICE(2, false),
    DELIVERY_REPORT(3, true),
    ADVANCE_RECEIPT(4, true),
    LOGISTICS_DOC(5, false),
    PROVISIONAL_ESTIMATE(6, false);

    override fun describeContents(): Int = 0

    /**
     * Only the constant's name is written, and createFromParcel restores it with valueOf, so
     * renaming a constant breaks parcels written under the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<PrintableDocumentType> {
        override fun newArray(size: Int): Array<PrintableDocumentType?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): PrintableDocumentType {
            return PrintableDocumentType.valueOf(source.readString()!!)
        }
    }
}
