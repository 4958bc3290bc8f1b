package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class Logs (
    @c_2("ConsumerServiceRequestID")
    private val ConsumerServiceRequestID : Int?,

    @c_2("ConsumerServiceRequestLogID")
    private val ConsumerServiceRequestLogID : Int?,

    @c_2("Status")
    val Status : String?,

    @c_2("Remarks")
    private val Remarks : String?,

    @c_2("Reason")
    private val Reason : String?,

    @c_2("StatusDate")
    val StatusDate : String?,

    @c_2("ServiceLocationEngineerID")
    private val ServiceLocationEngineerID : Int?,

    @c_2("UpdatedDate")
    private val UpdatedDate : String?,

    @c_2("CreatedDate")
    private val CreatedDate : String?,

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
        if (ConsumerServiceRequestID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ConsumerServiceRequestID)
        }
        if (ConsumerServiceRequestLogID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ConsumerServiceRequestLogID)
        }
        // Strings need no flag since writeString and readString carry null themselves.
        parcel.writeString(Status)
        parcel.writeString(Remarks)
        parcel.writeString(Reason)
        parcel.writeString(StatusDate)
        // Engineer ID sits between StatusDate and UpdatedDate in the stream; its position must
        // match the secondary constructor.
        if (ServiceLocationEngineerID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ServiceLocationEngineerID)
        }
        parcel.writeString(UpdatedDate)
        parcel.writeString(CreatedDate)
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
