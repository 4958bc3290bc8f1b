/*
 * Wraps a single disclaimer string, parsed by Gson from the DisclaimerText key and passed between
 * Android components as a Parcelable whose only content is that one string.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RatingDisclaimer(

    @SerializedName(value = "DisclaimerText")
    val disclaimerText: String?

) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, and readString in the constructor gives it back as null.
        dest.writeString(disclaimerText)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RatingDisclaimer> {
        override fun createFromParcel(parcel: Parcel): RatingDisclaimer {
            return RatingDisclaimer(parcel)
        }

        override fun newArray(size: Int): Array<RatingDisclaimer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingDisclaimer> = Creator()
    }
}
