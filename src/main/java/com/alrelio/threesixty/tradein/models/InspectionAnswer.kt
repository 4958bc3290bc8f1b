/*
 * Carries one inspection answer option, filled by Gson from the serialized keys and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order, because the Parcel stores no field names. Adding or reordering a
 * property therefore means changing both methods together.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable model for one answer option; the SerializedName names are the serialized keys, and the Parcel
 * layout is six strings then three nullable flags.
 */
data class InspectionAnswer (
    @SerializedName("Answer")
    val answer : String?,
    @SerializedName("IQADesc")
    val iQADesc : String?,
    @SerializedName("IQACode")
    val iQACode : String?,
    @SerializedName("SelectedImageURL")
    val selectedImageUrl : String?,
    @SerializedName("UnselectedImageURL")
    val unselectedImageUrl : String?,
    @SerializedName("AnswerCode")
    val answerCode : String?,
    @SerializedName("IsLastQuestion")
    val lastQuestion : Boolean?,
    @SerializedName("IsExclusiveAnswer")
    val exclusiveAnswer : Boolean?,
    @SerializedName("IsProofRequired")
    val proofRequired : Boolean?
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answer)
        parcel.writeString(iQADesc)
        parcel.writeString(iQACode)
        parcel.writeString(selectedImageUrl)
        parcel.writeString(unselectedImageUrl)
        parcel.writeString(answerCode)
        // Each nullable Boolean is written as a presence int, followed by a value int only when it
        // is present: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (lastQuestion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (lastQuestion == true) 1 else 0)
        }
        if (exclusiveAnswer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (exclusiveAnswer == true) 1 else 0)
        }
        if (proofRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (proofRequired == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives the answer text, or an empty string when it is null, so converting an answer to a
     * string never yields the text "null".
     */
    override fun toString(): String {
        return answer ?: ""
    }

    companion object CREATOR : Parcelable.Creator<InspectionAnswer> {
        override fun createFromParcel(parcel: Parcel): InspectionAnswer {
            // The arguments follow the order used in writeToParcel. In each Boolean expression the
            // presence int is read first, and the value int is read only when presence is nonzero,
            // so a null consumes one int rather than two.
            return InspectionAnswer(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InspectionAnswer?> {
            return arrayOfNulls(size)
        }
    }

}
