package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One entry of a job's pick lists; lists show its name. */
data class ProblemDescription(
    @SerializedName("ProblemDescriptionId") val problemDescriptionId: Int? = null,
    @SerializedName("ProblemDescription") val problemDescription: String? = null,
) : Parcelable {

    override fun toString(): String = problemDescription.orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(problemDescriptionId)
        parcel.writeString(problemDescription)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProblemDescription> {
        override fun createFromParcel(parcel: Parcel) = ProblemDescription(parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString())

        override fun newArray(size: Int): Array<ProblemDescription?> = arrayOfNulls(size)
    }
}
