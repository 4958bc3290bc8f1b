/*
 * Holds a suite id, a name and an optional time estimate from JSON, and parcels them by nesting
 * the estimate through its own Parcelable methods.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SuiteDetail(
    @SerializedName("suiteId")
    var suiteId: String? = null,
    @SerializedName("suiteName")
    var suiteName: String? = null,
    @SerializedName(value = "timeEstimate")
    var timeEstimate: TimeEstimate?
) : Parcelable {
    /**
     * Reads the presence int before the nested estimate; a 0 leaves timeEstimate null and reads
     * nothing more for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) null else TimeEstimate.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(suiteId)
        parcel.writeString(suiteName)
        // Writes 1 when an estimate exists and 0 otherwise; the estimate's own data follows only
        // after a 1, matching the constructor.
        parcel.writeInt(timeEstimate?.run {
            1
        } ?: run {
            0
        })
        timeEstimate?.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuiteDetail> = Creator()
    }

    class Creator : Parcelable.Creator<SuiteDetail> {
        override fun createFromParcel(parcel: Parcel): SuiteDetail {
            return SuiteDetail(parcel)
        }

        override fun newArray(size: Int): Array<SuiteDetail?> {
            return arrayOfNulls(size)
        }
    }
}
