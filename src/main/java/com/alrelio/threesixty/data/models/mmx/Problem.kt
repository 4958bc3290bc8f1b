package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One entry of a job's pick lists; lists show its name. */
data class Problem(
    @SerializedName("ProblemCatId") val problemCatId: Int? = null,
    @SerializedName("ProblemCatName") val problemCatName: String? = null,
) : Parcelable {

    override fun toString(): String = problemCatName.orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(problemCatId)
        parcel.writeString(problemCatName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Problem> {
        override fun createFromParcel(parcel: Parcel) = Problem(parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString())

        override fun newArray(size: Int): Array<Problem?> = arrayOfNulls(size)
    }
}
