/*
 * Carries the server's answer on whether a purchase may go ahead. Gson maps it from JSON keys, and
 * it travels between Android components through a Parcel. The secondary constructor and
 * writeToParcel must use the same field order, and the CREATOR companion calls that constructor to
 * rebuild an instance. Each nullable Boolean or object field is framed by an int marker: 0 means
 * null, and 1 is followed by the value.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PurchaseEligibility (
    @SerializedName("IsPurchasedAllowed")
    val isPurchasedAllowed: Boolean?,
    @SerializedName("ProductObj")
    val productObj: ValidatedProduct?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("status_message")
    val statusMessage: String?,
    @SerializedName("ExternalPlanCode")
    val externalPlanCode: String?,
    @SerializedName("RequiredDiagnosticTestsForPurchase")
    val requiredDiagnosticsTestForPurchase: List<String>?,
    @SerializedName("Disclaimer")
    val disclaimer: Disclaimer?,

    ): Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. For isPurchasedAllowed, the ints 1,0 give
     * false and a lone 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ValidatedProduct.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) Disclaimer.CREATOR.createFromParcel(parcel) else null,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isPurchasedAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPurchasedAllowed) 1 else 0)
        }
        if (productObj == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested product writes its fields inline right after the 1 marker, so the
            // constructor hands the same parcel on to ValidatedProduct.CREATOR at that point.
            productObj.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(statusMessage)
        parcel.writeString(externalPlanCode)
        // A null list survives the round trip, because createStringArrayList returns null for it.
        parcel.writeStringList(requiredDiagnosticsTestForPurchase)
        if (disclaimer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            disclaimer.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseEligibility> {
        override fun createFromParcel(parcel: Parcel): PurchaseEligibility {
            return PurchaseEligibility(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseEligibility?> {
            return arrayOfNulls(size)
        }
    }
}
