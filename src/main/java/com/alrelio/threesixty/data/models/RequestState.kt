/*
 * Pairs a request state's numeric ID with its name, read from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Request State Data Class
 */

data class RequestState(
        @SerializedName("RequestStateID")
        val requestStateID: Int?,
        @SerializedName("RequestStateName")
        val requestStateName: String?) : Parcelable {
    /**
     * The ID comes after its presence flag, then the name; writeToParcel must keep this order, and
     * readString returns null for a name that was written as null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (requestStateID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requestStateID)
        }
        // Written after the ID block with no presence flag, since Parcel strings carry null
        // themselves.
        parcel.writeString(requestStateName)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The pickers show an item by its toString: the state's name, or an empty string
    override fun toString(): String {
        return requestStateName ?: ""
    }

    companion object CREATOR : Parcelable.Creator<RequestState> {
        override fun createFromParcel(parcel: Parcel): RequestState {
            return RequestState(parcel)
        }

        override fun newArray(size: Int): Array<RequestState?> {
            return arrayOfNulls(size)
        }
    }
}
