/*
 * Holds an optional GarmevoRequest and a functional flag that Gson maps from JSON, and flattens
 * both into an Android Parcel and rebuilds them through CREATOR in one fixed order.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Garmevo(
    @SerializedName("garmevoRequest")
    var garmevoRequest: GarmevoRequest?,
    @SerializedName("IsFunctional")
    val IsFunctional: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A leading 0 or 1 tells the reader whether the nested request's fields follow.
        if (garmevoRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            garmevoRequest!!.writeToParcel(parcel,flags)
        }
        parcel.writeInt(if (IsFunctional) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Garmevo> {
        override fun createFromParcel(parcel: Parcel): Garmevo {
            // Reads must mirror the write order: presence flag, then the request, then the boolean
            // stored as 1 or 0.
            val garmevoRequest: GarmevoRequest?
            garmevoRequest = if (parcel.readInt() == 0) null
            else parcelableCreator<GarmevoRequest>().createFromParcel(parcel)
            val isFunctional = parcel.readInt() != 0

            return Garmevo(garmevoRequest,isFunctional)
        }

        override fun newArray(size: Int): Array<Garmevo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Garmevo> = Creator()
    }

}
