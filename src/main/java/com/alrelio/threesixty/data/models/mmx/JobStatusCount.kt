/*
 * Wraps a nullable list of PendingAction entries for an Android Parcel. The list is written as a
 * presence flag, a count and each entry's own writeToParcel output, and read back in that same
 * order.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class JobStatusCount(
    var jobCountList: List<PendingAction>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<PendingAction>().apply {
            val size = parcel.readInt()
            ensureCapacity(size)
            for (i in 0 until size) {
                // parcelableCreator fetches PendingAction's CREATOR through kotlinx.parcelize and
                // is called once per element. Each call must consume exactly what writeToParcel
                // emitted for one entry, or the next element starts at the wrong position.
                add(parcelableCreator<PendingAction>().createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val jobCountList = jobCountList
        // Null writes only 0, and an empty list writes 1 then 0.
        if (jobCountList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(jobCountList.size)
            for (action in jobCountList) {
                action.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobStatusCount> {
        override fun createFromParcel(parcel: Parcel): JobStatusCount {
            return JobStatusCount(parcel)
        }

        override fun newArray(size: Int): Array<JobStatusCount?> {
            return arrayOfNulls(size)
        }
    }
}
