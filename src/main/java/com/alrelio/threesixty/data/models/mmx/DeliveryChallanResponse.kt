/*
 * Carries the job and dispatch details of a delivery challan between Android components as a
 * Parcelable. Its four nullable strings are written and read back in one fixed order, and CREATOR
 * rebuilds the object through the parcel constructor.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class DeliveryChallanResponse(
    val jobId: String?,
    val jobNumber: String?,
    val dispatchNoteURL: String?,
    val dispatchNumber: String?
) : Parcelable {
    /**
     * The reads must follow the order in writeToParcel: jobId, jobNumber, dispatchNoteURL,
     * dispatchNumber.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jobId)
        parcel.writeString(jobNumber)
        parcel.writeString(dispatchNoteURL)
        parcel.writeString(dispatchNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryChallanResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryChallanResponse {
            return DeliveryChallanResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryChallanResponse?> {
            return arrayOfNulls(size)
        }
    }
}
