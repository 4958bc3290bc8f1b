/*
 * Describes a diagnosis suite parsed by Gson, with an optional time estimate, and makes it
 * Parcelable. The estimate is written inline through its own writeToParcel and read back through
 * TimeEstimate.CREATOR, so both types' field orders must stay in step.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DiagnosisSuite(
    @SerializedName("suiteId")
    var suiteId: String? = null,
    @SerializedName("suiteName")
    var suiteName: String? = null,
    @SerializedName("timeEstimate")
    var timeEstimate: TimeEstimate?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DiagnosisSuite> {
        override fun createFromParcel(parcel: Parcel): DiagnosisSuite {
            // The time estimate is preceded by a presence flag (0 = null).
            return DiagnosisSuite(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TimeEstimate.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DiagnosisSuite?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(suiteId)
        dest.writeString(suiteName)
        // Local copy allows the smart cast; null writes only the flag 0, otherwise flag 1 is
        // followed by the estimate's own fields.
        val timeEstimate = this.timeEstimate
        if (timeEstimate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timeEstimate.writeToParcel(dest, flags)
        }
    }
    /**
     * Replaces the generated data-class toString so only the name shows, and a null name yields an
     * empty string.
     */
    override fun toString() =suiteName?:""
    

}
