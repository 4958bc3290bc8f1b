package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class Logs (
    @c_2("ConsumerServiceRequestID")
    private val consumerServiceRequestID : Int?,

    @c_2("ConsumerServiceRequestLogID")
    private val consumerServiceRequestLogID : Int?,

    @c_2("Status")
    val status : String?,

    @c_2("Remarks")
    private val remarks : String?,

    @c_2("Reason")
    private val reason : String?,

    @c_2("StatusDate")
    val statusDate : String?,

    @c_2("ServiceLocationEngineerID")
    private val serviceLocationEngineerID : Int?,

    @c_2("UpdatedDate")
    private val updatedDate : String?,

    @c_2("CreatedDate")
    private val createdDate : String?,

    @c_2("Name")
    val name : String?

): Parcelable {
    /**
     * Reads must follow writeToParcel order exactly: flag-prefixed ID, flag-prefixed log ID, four
     * strings, flag-prefixed engineer ID, three strings. A null ID reads only its flag int, so a
     * reordered or added field shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // nullable ints are written as a presence flag followed by the value
        if (consumerServiceRequestID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consumerServiceRequestID)
        }
        if (consumerServiceRequestLogID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consumerServiceRequestLogID)
        }
        // Strings need no flag since writeString and readString carry null themselves.
        parcel.writeString(status)
        parcel.writeString(remarks)
        parcel.writeString(reason)
        parcel.writeString(statusDate)
        // Engineer ID sits between statusDate and updatedDate in the stream; its position must
        // match the secondary constructor.
        if (serviceLocationEngineerID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceLocationEngineerID)
        }
        parcel.writeString(updatedDate)
        parcel.writeString(createdDate)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Logs> {
        override fun createFromParcel(parcel: Parcel): Logs {
            return Logs(parcel)
        }

        override fun newArray(size: Int): Array<Logs?> {
            return arrayOfNulls(size)
        }
    }
}
