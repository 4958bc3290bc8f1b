/*
 * Carries one tracking entry as nullable strings: its status, who assigned it and when, the user
 * it is assigned to, and the service location. It serializes these fields into a Parcel.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class TrackAndTrace(
    val actionStatus: String?,
    val assignedBYUser: String?,
    val assignedOn: String?,
    var assignedToUser: String?,
    var serviceLocationName: String?
) :Parcelable{
    /**
     * Reads the five strings in the same order that writeToParcel writes them. If the two orders
     * differ, each value lands in the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionStatus)
        parcel.writeString(assignedBYUser)
        parcel.writeString(assignedOn)
        parcel.writeString(assignedToUser)
        parcel.writeString(serviceLocationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackAndTrace> {
        override fun createFromParcel(parcel: Parcel): TrackAndTrace {
            return TrackAndTrace(parcel)
        }

        override fun newArray(size: Int): Array<TrackAndTrace?> {
            return arrayOfNulls(size)
        }
    }
}
