/*
 * Pairs an optional id with an optional display value, and toString returns the value or an empty
 * string when it is null. Parceling writes a presence flag, then the long id only when present,
 * then the value string.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RepairAgainst(var repairAgainstId: Long?, var repairAgainstValue: String?) : Parcelable {
    override fun toString(): String {
        return repairAgainstValue ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = repairAgainstId
        // a leading 0 marks a null id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(repairAgainstValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RepairAgainst> {
        /**
         * The long is read only when the flag is non-zero, which matches what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): RepairAgainst {
            return RepairAgainst(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RepairAgainst?> {
            return arrayOfNulls(size)
        }
    }
}
