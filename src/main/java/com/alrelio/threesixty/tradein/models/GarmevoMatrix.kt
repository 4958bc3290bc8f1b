/*
 * Holds three nullable strings taken from the Gson keys AssignedRequests, GarmevoCompleted and
 * OngoingGarmevo, and moves them through a Parcel. writeToParcel and createFromParcel must keep
 * the same field order, because all three values are strings and a mismatch would go unnoticed.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GarmevoMatrix(
    @SerializedName("AssignedRequests") val assignedRequests: String?,
    @SerializedName("GarmevoCompleted") val garmevoCompleted: String?,
    @SerializedName("OngoingGarmevo") val onGoingGarmevo: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so no presence marker is needed here, unlike in
        // GarmevoDeviceDetails.
        parcel.writeString(assignedRequests)
        parcel.writeString(garmevoCompleted)
        parcel.writeString(onGoingGarmevo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GarmevoMatrix> {
        override fun createFromParcel(parcel: Parcel): GarmevoMatrix {
            return GarmevoMatrix(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GarmevoMatrix?> {
            return arrayOfNulls(size)
        }
    }
}
