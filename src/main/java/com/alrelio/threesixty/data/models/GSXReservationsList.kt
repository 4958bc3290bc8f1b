/*
 * Wraps a nullable list of per-date GSXReservations, read from reservationList, and a nullable
 * total, read from allProductsReservationCount. Parceling is nested: each list entry uses the
 * GSXReservations writer and CREATOR, so the formats of the two classes must stay in step.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GSXReservationsList(
    @field:SerializedName("reservationList")
    val reservationsList: List<GSXReservations>?,
    @field:SerializedName("allProductsReservationCount")
    val allReservationCount: Int?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a null value, 1 a present one
        if (reservationsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reservationsList.size)
            reservationsList.forEach { it.writeToParcel(dest, flags) }
        }

        if (allReservationCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allReservationCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GSXReservationsList> {
        override fun createFromParcel(parcel: Parcel): GSXReservationsList {
            // Reads the list before the count, as writeToParcel writes them; a null list with a
            // count of 5 is parcelled as 0, 1, 5, and the leading 0 skips the size read.
            return GSXReservationsList(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<GSXReservations>(size).apply {
                        repeat(size) { add(GSXReservations.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GSXReservationsList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GSXReservationsList> = Creator()
    }
}
