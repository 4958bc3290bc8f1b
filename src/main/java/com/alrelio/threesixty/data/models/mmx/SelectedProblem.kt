/*
 * Pairs an optional Problem with an optional ProblemDescription and returns their ids as strings,
 * which are empty when either the object or its id is null. For each part in turn, writing emits a
 * 0 flag when the part is absent, or a 1 flag followed by that part's own writeToParcel output.
 * createFromParcel reads flag and part in the same order through each type's CREATOR.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SelectedProblem(
    val problem: Problem?,
    val problemDescription: ProblemDescription?
) :
    Parcelable {

    fun getProblemCatId(): String {
        return if (problem?.problemCatId != null) problem.problemCatId.toString() else ""
    }

    fun getProblemDescriptionId(): String {
        return if (problemDescription?.problemDescriptionId != null)
            problemDescription.problemDescriptionId.toString() else ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (problem == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            problem.writeToParcel(parcel, flags)
        }

        if (problemDescription == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            problemDescription.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedProblem> {
        /**
         * The two flag checks are written differently, but both treat a non-zero flag as meaning
         * the part is present.
         */
        override fun createFromParcel(parcel: Parcel): SelectedProblem {
            return SelectedProblem(
                if (parcel.readInt() == 0) null else Problem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ProblemDescription.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SelectedProblem?> {
            return arrayOfNulls(size)
        }
    }
}
