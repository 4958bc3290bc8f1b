/*
 * Describes a cancellation reason with a sequence code, a reason code and its text, mapped from
 * JSON by Gson. It is parceled without presence flags: one int followed by two strings. The Parcel
 * constructor's !! means both strings must be non-null when read back.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CancellationGarmevoReasons(
    @SerializedName("SequenceCode")
    val sequenceCode: Int,
    @SerializedName("ReasonCode")
    val reasonCode: String,
    @SerializedName("ReasonText")
    val reasonDescription: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CancellationGarmevoReasons> {
        override fun createFromParcel(parcel: Parcel) = CancellationGarmevoReasons(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CancellationGarmevoReasons>(size)
    }

    private constructor(parcel: Parcel) : this(
        sequenceCode = parcel.readInt(),
        reasonCode = parcel.readString()!!,
        reasonDescription = parcel.readString()!!
    )

    override fun describeContents() = 0
    override fun toString() = reasonCode

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both branches write the same int, since writing 0 for a zero code equals writing the
        // code itself.
        when (sequenceCode) {
            0 -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(sequenceCode)
            }
        }
        parcel.writeString(reasonCode)
        parcel.writeString(reasonDescription)
    }

}
