/*
 * Holds discount totals, tax, a list of Discount entries and an overall-approval Int parsed from
 * JSON, and moves them through a Parcel. Each nullable field is written as a marker, 0 for null
 * and 1 otherwise, followed by its value only when present.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class DiscountLimit(
    @JsonName("TotalPossibleDiscount")
    val totalPossibleDiscount: Double?,
    @JsonName("TaxValue")
    val taxValue: Double?,
    @JsonName("DiscountList")
    val discountList: List<Discount>?,
    @JsonName("OverAllApprovalNeeded")
    val overAllApprovalNeeded: Int?,
    @JsonName("TotalPossibleDiscountWithTax")
    val totalPossibleDiscountWithTax: Double?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DiscountLimit> {
        override fun createFromParcel(parcel: Parcel): DiscountLimit {
            // Kotlin evaluates these arguments left to right, so each marker is read just before
            // its value, matching the field order of writeToParcel.
            return DiscountLimit(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else ArrayList<Discount>().apply {
                    // The size written by writeToParcel tells how many Discount records follow,
                    // each read by Discount's own creator. For example, a two-item list is written
                    // as 1, 2, then two Discount records.
                    repeat(parcel.readInt()) {
                        add(Discount.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DiscountLimit?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalPossibleDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalPossibleDiscount)
        }

        if (taxValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(taxValue)
        }

        // A null list writes only 0, while an empty list writes 1 then size 0, so the two read
        // back as null and as an empty list.
        if (discountList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountList.size)
            discountList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (overAllApprovalNeeded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(overAllApprovalNeeded)
        }

        if (totalPossibleDiscountWithTax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalPossibleDiscountWithTax)
        }
    }
}
