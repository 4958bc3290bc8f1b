/*
 * Holds one date's reservations as nullable fields that Gson fills, and writes them to a Parcel in
 * a fixed order: the date, an optional count, then an optional list whose entries each write
 * themselves. Parcel values are read by position, so the Creator must read them back in exactly
 * that order; a change to either side shifts every later read.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GSXReservations(
    @field:SerializedName("date")
    val date: String?,
    @field:SerializedName("reservationCount")
    val reservationCount: Int?,
    @field:SerializedName("reservations")
    val reservations: List<Reservation>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        // A leading 0 marks a null value, 1 a present one
        if (reservationCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reservationCount)
        }

        if (reservations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the items so the reader knows how many Reservation records to
            // read; two reservations are written as 1, 2, then both records.
            dest.writeInt(reservations.size)
            reservations.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GSXReservations> {
        override fun createFromParcel(parcel: Parcel): GSXReservations {
            // Kotlin evaluates arguments left to right, which keeps the reads in the write order;
            // a null count leaves only a 0 in the parcel, so the second readInt is skipped.
            return GSXReservations(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Reservation>(size).apply {
                        repeat(size) { add(Reservation.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GSXReservations?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GSXReservations> = Creator()
    }
}
