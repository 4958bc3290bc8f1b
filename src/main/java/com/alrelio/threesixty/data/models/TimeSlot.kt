/*
 * A bookable time slot made of start and end strings, their companion value strings and two
 * optional booleans. Gson fills it from JSON, and it travels between components as a Parcelable.
 * The layout is four nullable strings, then two flag-prefixed booleans, read back in the same
 * order.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TimeSlot (
    @SerializedName("StartTime")
    var startTime: String?,
    @SerializedName("StartTimeVal")
    var startTimeVal: String?,
    @SerializedName("EndTime")
    var endTime: String?,
    @SerializedName("EndTimeVal")
    var endTimeVal: String?,
    @SerializedName("IsActive")
    var isActive: Boolean?,
    @SerializedName("IsPremium")
    var IsPremium: Boolean?

) : Parcelable {

    // Nullable values are written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(startTimeVal)
        parcel.writeString(endTime)
        parcel.writeString(endTimeVal)
        val active = isActive
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as ints. isActive = true writes 1, 1, false writes 1, 0, and
            // null writes a single 0.
            parcel.writeInt(if (active) 1 else 0)
        }
        val premium = IsPremium
        if (premium == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (premium) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSlot> {
        /**
         * Each boolean reads its presence flag first. Only a non-zero flag consumes a second int,
         * and any non-zero value there becomes true.
         */
        override fun createFromParcel(parcel: Parcel): TimeSlot {
            return TimeSlot(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TimeSlot?> {
            return arrayOfNulls(size)
        }
    }
}
