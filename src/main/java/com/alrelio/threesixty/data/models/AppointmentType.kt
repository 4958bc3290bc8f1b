/*
 * Describes an appointment type with Gson key mappings and Parcelable support. Each nullable Int
 * travels as a flag followed by its value, while strings are written directly. The parcel
 * constructor and writeToParcel must list the eight fields in the same order, and equals and
 * toString cover all eight.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppointmentType(
    @SerializedName("AppointmentNumber")
    val appointmentNumber: Int?,
    @SerializedName("AppointmentTypeID")
    val appointmentTypeID: Int?,
    @SerializedName("AppointmentType")
    val appointmentType: String?,
    @SerializedName("PartnerServiceLocationID")
    var partnerServiceLocationID: Int?,
    @SerializedName("AllowRepairCreation")
    var allowRepairCreation: Int?,
    @SerializedName("WaitingTimeMessage")
    val waitingTimeMessage: String?,
    @SerializedName("WaitingTime")
    var waitingTime: String?,
    @SerializedName("QueueCount")
    var queueCount: Int?
) : Parcelable {
    // Each nullable Int is stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * Writes the fields in constructor order: appointmentNumber, appointmentTypeID,
     * appointmentType, partnerServiceLocationID, allowRepairCreation, waitingTimeMessage,
     * waitingTime, queueCount.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the check is reversed here; the output is still 1 and then the value, or 0 alone.
        if (appointmentNumber != null) {
            dest.writeInt(1)
            dest.writeInt(appointmentNumber)
        } else {
            dest.writeInt(0)
        }
        if (appointmentTypeID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(appointmentTypeID)
        }
        dest.writeString(appointmentType)
        if (partnerServiceLocationID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after its null check,
            // unlike the val fields above.
            dest.writeInt(partnerServiceLocationID!!)
        }

        if (allowRepairCreation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allowRepairCreation!!)
        }
        dest.writeString(waitingTimeMessage)
        dest.writeString(waitingTime)
        // For example, queueCount 5 writes 1 then 5, while null writes only 0, so the reader never
        // consumes a value int that was not written.
        if (queueCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(queueCount!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all eight constructor properties one by one and returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentType) return false

        if (appointmentNumber != other.appointmentNumber) return false
        if (appointmentTypeID != other.appointmentTypeID) return false
        if (appointmentType != other.appointmentType) return false
        if (partnerServiceLocationID != other.partnerServiceLocationID) return false
        if (allowRepairCreation != other.allowRepairCreation) return false
        if (waitingTimeMessage != other.waitingTimeMessage) return false
        if (waitingTime != other.waitingTime) return false
        if (queueCount != other.queueCount) return false

        return true
    }

    override fun toString(): String {
        return "AppointmentType(appointmentNumber=$appointmentNumber, appointmentTypeID=$appointmentTypeID, appointmentType=$appointmentType, partnerServiceLocationID=$partnerServiceLocationID, allowRepairCreation=$allowRepairCreation, waitingTimeMessage=$waitingTimeMessage, waitingTime=$waitingTime, queueCount=$queueCount)"
    }


    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentType> {
        override fun createFromParcel(parcel: Parcel): AppointmentType {
            return AppointmentType(parcel)
        }

        /**
         * Returns an array of nulls, as Parcelable.Creator requires for typed arrays.
         */
        override fun newArray(size: Int): Array<AppointmentType?> {
            return arrayOfNulls(size)
        }
    }
}
