/*
 * Carries one part request's indent number, status, product code, type and requested quantity, all
 * as nullable strings, through an Android Parcel.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class JobPartDetail(
    val indentNo: String?,
    val partRequestStatus: String?,
    val productCode: String?,
    val productType: String?,
    val requestedQty: String?
) : Parcelable {
    /**
     * Reads the five strings in exactly the order writeToParcel writes them. Reordering either
     * side would swap values between fields without raising any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Null strings need no presence flag because writeString and readString carry null themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(indentNo)
        dest.writeString(partRequestStatus)
        dest.writeString(productCode)
        dest.writeString(productType)
        dest.writeString(requestedQty)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobPartDetail> {
        override fun createFromParcel(parcel: Parcel): JobPartDetail {
            return JobPartDetail(parcel)
        }

        override fun newArray(size: Int): Array<JobPartDetail?> {
            return arrayOfNulls(size)
        }
    }
}
