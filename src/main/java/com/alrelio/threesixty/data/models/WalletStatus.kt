/*
 * Wraps a wallet's account status string, read from the AccountStatus JSON key, and parcels it as
 * one nullable string.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class WalletStatus(
    @SerializedName("AccountStatus") val accountStatus: String?
) : Parcelable {

    /**
     * This single string is the whole parcel payload, so the Creator reads exactly one string
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WalletStatus> {
        override fun createFromParcel(parcel: Parcel): WalletStatus {
            // readString gives back null when null was written, so a missing accountStatus is kept
            // through the parcel.
            return WalletStatus(parcel.readString())
        }

        override fun newArray(size: Int): Array<WalletStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so the Android framework can find it by the name CREATOR when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WalletStatus> = Creator()
    }
}
