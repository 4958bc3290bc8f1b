/*
 * Holds one selectable answer, mapped to JSON keys by Gson and passed between Android components
 * as a Parcelable. The parcel constructor reads fields in the same order that writeToParcel writes
 * them. Nested Question items are handed to Question's own creator and writeToParcel.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Answer(
    @SerializedName("isSelect") var isSelect: Boolean = false,
    @SerializedName("answerId") val answerId: String? = null,
    @SerializedName("answerPhrase") var answerPhrase: String? = null,
    @SerializedName("questions") val questions: List<Question?>? = null
) : Parcelable {
    /**
     * Reads the selection int, the two strings and then the list flag, matching writeToParcel
     * exactly. Changing the order on only one side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Size, then a presence flag before each question
            val size = parcel.readInt()
            val list = ArrayList<Question?>(size)
            for (i in 0 until size) {
                // A presence flag of 0 restores a null entry in its place, so a list like [q,
                // null] keeps both slots.
                list.add(if (parcel.readInt() == 0) null else Question.CREATOR.createFromParcel(parcel))
            }
            list
        } else {
            null
        }
    ) {

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeString(answerId)
        dest.writeString(answerPhrase)
        // The outer flag separates a null list from an empty one. Null writes just 0, while an
        // empty list writes 1 and then size 0.
        if (questions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(questions.size)

            questions.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }


    }

    /**
     * Gives the phrase text alone, and a null phrase becomes the string "null".
     */
    override fun toString(): String {
        return answerPhrase.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return Answer(parcel)
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares the same four properties that the primary constructor declares.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Answer) return false

        if (isSelect != other.isSelect) return false
        if (answerId != other.answerId) return false
        if (answerPhrase != other.answerPhrase) return false
        if (questions != other.questions) return false


        return true
    }

}
