/*
 * Holds one question and its answer list, filled from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the private Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Any field added or moved must change both together.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Question(

    @SerializedName("isSelect")
    var isSelect: Boolean = false,

    @SerializedName("optional")
    val optional: Boolean = false,

    @SerializedName("questionId")
    val questionId: String? = null,

    @SerializedName("answerType")
    val answerType: String? = null,

    @SerializedName("questionPhrase")
    val questionPhrase: String? = null,

    @SerializedName("answers")
    val answers: List<Answer?>? = null
) : Parcelable {
    /**
     * Booleans travel as ints, with nonzero meaning true; arguments are evaluated left to right,
     * which keeps each read aligned with its write.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                ArrayList<Answer?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else Answer.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeInt(if (optional) 1 else 0)
        dest.writeString(questionId)
        dest.writeString(answerType)
        dest.writeString(questionPhrase)
        // A null list writes just 0; otherwise it writes 1, the size, then for each element 0 for
        // null or 1 followed by that answer's own data, so [a, null] becomes 1, 2, 1, a, 0.
        if (answers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(answers.size)
            answers.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question = Question(parcel)
        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = Creator()
    }
}
