/*
 * Holds one status record mapped from JSON, with three optional IDs, remarks, reason, three dates
 * and a name; only status, statusDate and name are readable outside the class. The Parcel
 * constructor and writeToParcel must walk the same ten fields in the same order, with each
 * nullable int written as a marker plus value and each string written directly.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Logs (
    @SerializedName("ConsumerServiceRequestID")
    private val consumerServiceRequestID : Int?,

    @SerializedName("ConsumerServiceRequestLogID")
    private val consumerServiceRequestLogID : Int?,

    @SerializedName("Status")
    val status : String?,

    @SerializedName("Remarks")
    private val remarks : String?,

    @SerializedName("Reason")
    private val reason : String?,

    @SerializedName("StatusDate")
    val statusDate : String?,

    @SerializedName("ServiceLocationEngineerID")
    private val serviceLocationEngineerID : Int?,

    @SerializedName("UpdatedDate")
    private val updatedDate : String?,

    @SerializedName("CreatedDate")
    private val createdDate : String?,

    @SerializedName("Name")
    val name : String?

): Parcelable {
    /**
     * Each nullable int is read as a marker, then a value only when the marker is nonzero. For
     * example, a stream starting 1, 42 restores 42. A stream starting 0 restores null, and the
     * next int is taken as the following field's marker.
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
            // These are private vals without custom getters, so the null check alone smart-casts
            // them to Int and no local copy is needed.
            parcel.writeInt(consumerServiceRequestID)
        }
        if (consumerServiceRequestLogID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consumerServiceRequestLogID)
        }
        // The four strings after the two leading IDs must be read back as status, remarks, reason
        // and statusDate.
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
        // The trailing strings are updatedDate, createdDate and name, matching the last three
        // constructor reads.
        parcel.writeString(updatedDate)
        parcel.writeString(createdDate)
        parcel.writeString(name)
    }

    /**
     * Only ints and strings are written, so no special content flags are reported.
     */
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
