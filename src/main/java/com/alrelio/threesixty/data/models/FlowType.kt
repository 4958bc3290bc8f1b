/*
 * Gson model of two string-list flows that also travels between Android components as a
 * Parcelable. writeToParcel and the nested Creator must handle the two lists in the same order,
 * request-raising first, or a read would swap them.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlowType(
    @SerializedName("requestRaisingFlow")
    var requestRaisingFlow: List<String>?,

    @SerializedName("fulFillmentFlow")
    var fulfilmentFlow: List<String>?
) : Parcelable {

    /**
     * A null list is written as a marker and read back as null, so nulls survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(requestRaisingFlow)
        parcel.writeStringList(fulfilmentFlow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlowType> = Creator()
    }

    class Creator : Parcelable.Creator<FlowType> {
        override fun createFromParcel(parcel: Parcel): FlowType {
            return FlowType(
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<FlowType?> {
            return arrayOfNulls(size)
        }
    }
}
