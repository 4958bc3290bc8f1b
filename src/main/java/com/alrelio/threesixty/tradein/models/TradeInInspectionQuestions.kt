/*
 * Carries one inspection question and its answers, filled from JSON through Gson keys and passed
 * between Android components as a Parcelable. writeToParcel writes the nine strings in declaration
 * order, then the answer list, and the nested Creator reads them back in exactly that order to
 * rebuild the object. Android finds that Creator through the companion's CREATOR field. The answer
 * property joins the answers into one string each time it is read.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TradeInInspectionQuestions(
    @SerializedName("Type")
    var type: String?,
    @SerializedName("ImageUrl")
    var imageUrl: String?,
    @SerializedName("Category")
    var category: String?,
    @SerializedName("Question")
    var question: String?,
    @SerializedName("TypeCode")
    var typeCode: String?,
    @SerializedName("AnswerType")
    var answerType: String?,
    @SerializedName("QuestionDesc")
    var questionDesc: String?,
    @SerializedName("QuestionCode")
    var questionCode: String?,
    @SerializedName("CategoryCode")
    var categoryCode: String?,
    @SerializedName("inspectionAnswers")
    var inspectionAnswers: List<InspectionAnswer>?
) : Parcelable {

    /**
     * Recomputed on every access by joining each answer's toString with the default ", "
     * separator; null when the list is null, and an empty string when the list is empty.
     */
    val answer: String?
        get() = inspectionAnswers?.joinToString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(imageUrl)
        dest.writeString(category)
        dest.writeString(question)
        dest.writeString(typeCode)
        dest.writeString(answerType)
        dest.writeString(questionDesc)
        dest.writeString(questionCode)
        dest.writeString(categoryCode)
        // Presence flag, then the size and each answer in turn
        val answers = inspectionAnswers
        // For example, a null list writes only 0, and a two-item list writes 1, then 2, then both
        // answers, which createFromParcel reads back in the same order.
        if (answers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TradeInInspectionQuestions> {
        override fun createFromParcel(parcel: Parcel): TradeInInspectionQuestions {
            val type = parcel.readString()
            val imageUrl = parcel.readString()
            val category = parcel.readString()
            val question = parcel.readString()
            val typeCode = parcel.readString()
            val answerType = parcel.readString()
            val questionDesc = parcel.readString()
            val questionCode = parcel.readString()
            val categoryCode = parcel.readString()
            // Any nonzero flag means a list follows, so a null list comes back as null, not as an
            // empty list.
            val inspectionAnswers = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val answers = ArrayList<InspectionAnswer>(size)
                for (i in 0 until size) {
                    answers.add(InspectionAnswer.CREATOR.createFromParcel(parcel))
                }
                answers
            }
            return TradeInInspectionQuestions(
                type,
                imageUrl,
                category,
                question,
                typeCode,
                answerType,
                questionDesc,
                questionCode,
                categoryCode,
                inspectionAnswers
            )
        }

        override fun newArray(size: Int): Array<TradeInInspectionQuestions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeInInspectionQuestions> = Creator()
    }

}
