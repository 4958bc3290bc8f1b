/*
 * Top level of the questionnaire payload: a list of question details plus an app string, parsed by
 * Gson and passed on as a Parcelable. Here the list comes first and the string last, and the
 * constructor and writeToParcel keep that order so the fields line up.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Questionnaire(

    @SerializedName("questionDetails")
    val questionDetails: List<QuestionDetail?>? = null,

    @SerializedName("app")
    val app: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                ArrayList<QuestionDetail?>(size).apply {
                    repeat(size) {
                        // Nested details are read through QuestionDetail.CREATOR, which in turn
                        // reads its trees, so one flag mismatch anywhere below breaks every read
                        // after it.
                        add(if (parcel.readInt() == 0) null else QuestionDetail.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (questionDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(questionDetails.size)
            questionDetails.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        // Written after the whole list, so it is read only once every nested detail has been
        // consumed.
        dest.writeString(app)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Questionnaire> {
        override fun createFromParcel(parcel: Parcel): Questionnaire {
            return Questionnaire(parcel)
        }

        override fun newArray(size: Int): Array<Questionnaire?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Questionnaire> = Creator()
    }
}
