/*
 * Wraps a nullable list of Jobs so it can pass through an Android Parcel. writeToParcel emits a
 * presence flag, the count, and then each Job through Job's own writeToParcel. The Parcel
 * constructor reads them back in the same order through Job.CREATOR.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class JobListResponse(
    var jobList: List<Job>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<Job>().apply {
            val size = parcel.readInt()
            ensureCapacity(size)
            for (i in 0 until size) {
                add(Job.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes only 0, and an empty list writes 1 then 0, so both survive the round trip as
        // distinct values.
        val jobList = jobList
        if (jobList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(jobList.size)
            for (job in jobList) {
                job.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobListResponse> {
        override fun createFromParcel(parcel: Parcel): JobListResponse {
            return JobListResponse(parcel)
        }

        override fun newArray(size: Int): Array<JobListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
