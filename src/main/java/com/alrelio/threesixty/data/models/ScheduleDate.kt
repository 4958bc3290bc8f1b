/*
 * Describes one day with its list of time slots, mapped from JSON by Gson, and parcels it along
 * with the nested TimeSlot objects. writeToParcel writes date, day and month, then the slot list,
 * then isActive, and createFromParcel reads them back in the same order. Each slot is written and
 * read by TimeSlot itself, so TimeSlot's parceling must also stay symmetric.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ScheduleDate(
    @SerializedName("date")
    var date:String?,

    @SerializedName("day")
    var day:String?,

    @SerializedName("month")
    var month: String?,

    @SerializedName("slots")
    var slots: List<TimeSlot>?,

    @SerializedName("IsActive")
    var isActive:Boolean? = true,
): Parcelable {
    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(day)
        parcel.writeString(month)
        // Copies the mutable property into a local so the null check smart-casts and cannot change
        // between check and use.
        val slots = this.slots
        if (slots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many slot records follow; two slots write 1, 2, then
            // two slot records.
            parcel.writeInt(slots.size)
            for (slot in slots) {
                slot.writeToParcel(parcel, flags)
            }
        }
        val isActive = this.isActive
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false.
            parcel.writeInt(if (isActive) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ScheduleDate> {
        override fun createFromParcel(parcel: Parcel): ScheduleDate {
            val date = parcel.readString()
            val day = parcel.readString()
            val month = parcel.readString()
            val slots: ArrayList<TimeSlot>?
            if (parcel.readInt() == 0) {
                slots = null
            } else {
                val size = parcel.readInt()
                slots = ArrayList(size)
                var i = 0
                // Reads exactly size slots; a size of 0 gives an empty list, which stays distinct
                // from a null list.
                while (i != size) {
                    slots.add(TimeSlot.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            // A flag of 0 restores null; otherwise any nonzero int reads back as true.
            val isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return ScheduleDate(date, day, month, slots, isActive)
        }

        override fun newArray(size: Int): Array<ScheduleDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleDate> = Creator()
    }
}
