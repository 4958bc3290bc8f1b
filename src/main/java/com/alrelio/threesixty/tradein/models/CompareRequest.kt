/*
 * Pairs an optional garmevo request with an optional original request for Gson mapping and for
 * passing between components as a Parcelable.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Each request is written as a 0/1 flag followed, when 1, by that request's own parcel data, in
 * garmevo-then-original order.
 */
data class CompareRequest(
    @SerializedName(value = "garmevoRequest")
    var garmevoRequest: GarmevoRequest?,
    @SerializedName(value = "originalRequest")
    var orignalaRequest: OrignalRequest?

):Parcelable{

     companion object CREATOR : Parcelable.Creator<CompareRequest> {
        override fun createFromParcel(parcel: Parcel) = CompareRequest(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CompareRequest>(size)
    }

    /**
     * The garmevo request is rebuilt through parcelize's generated creator, while the original
     * request uses its CREATOR companion. Each must consume exactly the bytes its writeToParcel
     * produced, or the second flag is read from the wrong position.
     */
    private constructor(parcel: Parcel) : this(
        garmevoRequest = if (parcel.readInt() == 0) null else parcelableCreator<GarmevoRequest>().createFromParcel(parcel),
        orignalaRequest = if (parcel.readInt() == 0) null else OrignalRequest.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (garmevoRequest) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                garmevoRequest!!.writeToParcel(parcel, flags)
            }
        }
        when (orignalaRequest) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // This branch runs only when the request is non-null, so the call always happens
                // and the flag of 1 is always followed by the request's data.
                orignalaRequest?.writeToParcel(parcel, flags)
            }
        }
    }

}
