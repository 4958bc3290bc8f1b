/*
 * Carries a partner payout's reset flag, status and reference ID, keyed for Gson by capitalised
 * JSON names, and makes them passable through an Android Parcel. The writer and the Parcel
 * constructor must agree on the order: the reset flag pair first, then the two strings.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PartnerPayoutDetails(
    @SerializedName("IsReset")
    var isReset: Boolean?,
    @SerializedName("PayoutStatus")
    var payoutStatus: String?,
    @SerializedName("PayoutReferenceID")
    var payoutReferenceID: String?
) : Parcelable{
    // isReset is stored as a presence flag followed by its value when present
    constructor(parcel: Parcel) : this(
        parcel.let { if(it.readInt() == 0) null else it.readInt() != 0 },
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val isReset = isReset
        if (isReset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, isReset = false writes the ints 1 then 0, while null writes only 0. The
            // reader therefore takes one int for null and two otherwise.
            parcel.writeInt(if (isReset) 1 else 0)
        }
        // writeString accepts null, so the strings need no presence flags of their own.
        parcel.writeString(payoutStatus)
        parcel.writeString(payoutReferenceID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerPayoutDetails> {
        override fun createFromParcel(parcel: Parcel): PartnerPayoutDetails {
            return PartnerPayoutDetails(parcel)
        }

        override fun newArray(size: Int): Array<PartnerPayoutDetails?> {
            return arrayOfNulls(size)
        }
    }
}
