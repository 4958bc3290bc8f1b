/*
 * Carries three nullable timestamp strings that Gson fills from the JSON keys named in the
 * SerializedName annotations, and passes them between Android components as a Parcelable.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class TradeInDetails(
    @SerializedName("TradeInExpiryTime")
    var tradeInExpiryTime: String?,

    @SerializedName("CurrentTimeStamp")
    var currentTimeStamp: String?,

    @SerializedName("DiagnosisTimeStamp")
    var diagnosisTimeStamp: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each string in constructor order. writeString accepts null, so no presence flag is
     * needed before each value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tradeInExpiryTime)
        dest.writeString(currentTimeStamp)
        dest.writeString(diagnosisTimeStamp)
    }

    class Creator : Parcelable.Creator<TradeInDetails> {
        override fun createFromParcel(parcel: Parcel): TradeInDetails {
            // Reads the strings in the same order that writeToParcel wrote them. Reordering either
            // side would silently swap the timestamps.
            return TradeInDetails(
                tradeInExpiryTime = parcel.readString(),
                currentTimeStamp = parcel.readString(),
                diagnosisTimeStamp = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<TradeInDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeInDetails> = Creator()
    }
}
