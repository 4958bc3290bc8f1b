/*
 * Carries a job problem's category, description, finding and action taken through an Android
 * Parcel as nullable strings. The constructor and writeToParcel share one fixed field order.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class JobProblem(
    val actionTaken: String?,
    val problemCategoryName: String?,
    val problemFound: String?,
    val problemDescriptionName: String?
) : Parcelable {
    /**
     * The read order must stay actionTaken, problemCategoryName, problemFound,
     * problemDescriptionName to match writeToParcel. A mismatch swaps values silently.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionTaken)
        dest.writeString(problemCategoryName)
        dest.writeString(problemFound)
        dest.writeString(problemDescriptionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobProblem> {
        override fun createFromParcel(parcel: Parcel): JobProblem {
            return JobProblem(parcel)
        }

        override fun newArray(size: Int): Array<JobProblem?> {
            return arrayOfNulls(size)
        }
    }
}
