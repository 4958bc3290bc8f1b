/*
 * Carries three optional per-country requirement flags from JSON and parcels them. There are no
 * strings, so each flag takes one int when null and two when set. createFromParcel rebuilds them
 * in constructor order: FMIP, BTK, then ID proof.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TradeInCountryConfig(
    @SerializedName("IsFmipRequired") var isFmipRequired: Boolean?,
    @SerializedName("IsBtkRequired") var isBtkRequired: Boolean?,
    @SerializedName("IsCustomerIdProofRequired") var isCustomerIdProofRequired: Boolean?,
) : Parcelable {

    // Each nullable flag is written as a presence marker, then its value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // with(parcel) routes the bare writeInt calls to the parcel. For example, (true, null,
        // false) writes 1, 1, 0, 1, 0, which is five ints.
        with(parcel) {
            val fmipRequired = isFmipRequired
            if (fmipRequired == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (fmipRequired) 1 else 0)
            }

            val btkRequired = isBtkRequired
            if (btkRequired == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (btkRequired) 1 else 0)
            }

            val idProofRequired = isCustomerIdProofRequired
            if (idProofRequired == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (idProofRequired) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TradeInCountryConfig> {
        /**
         * A marker of 0 yields null. Any other marker consumes the next int, and a non-zero value
         * there means true.
         */
        override fun createFromParcel(parcel: Parcel): TradeInCountryConfig =
            TradeInCountryConfig(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<TradeInCountryConfig?> {
            return arrayOfNulls(size)
        }
    }
}
