/*
 * Holds one tax line that Gson fills from JSON through the serialized names, and passes it between
 * Android components as a Parcelable. The parcel layout is two nullable strings, then two optional
 * ints. writeToParcel and createFromParcel must keep that exact order, or every later field is
 * misread.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TaxDetails (

    @SerializedName("TaxDetailName")
    var taxdetailName: String? = null,
    @SerializedName("TaxDetailValue")
    var taxDetailValue: String? = null,
    @SerializedName("BillingDetailID")
    var billingDetailID: Int? = null,
    @SerializedName("BillingTaxDetailID")
    var billingTaxDetailID: Int? = null
) : Parcelable {

    // Nullable values are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taxdetailName)
        parcel.writeString(taxDetailValue)
        val detailID = billingDetailID
        if (detailID == null) {
            // For example, billingDetailID = 42 writes 1 then 42, while null writes only 0, so the
            // reader must not take a second int in that case.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(detailID)
        }
        val taxDetailID = billingTaxDetailID
        if (taxDetailID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(taxDetailID)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxDetails> {
        override fun createFromParcel(parcel: Parcel): TaxDetails {
            // Kotlin evaluates these arguments left to right, which matches the write order; a
            // zero flag gives null without consuming a value.
            return TaxDetails(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Slots start as null and are filled by the framework.
         */
        override fun newArray(size: Int): Array<TaxDetails?> {
            return arrayOfNulls(size)
        }
    }
}
