/*
 * Holds one instruction entry with a title, a link and a description, mapped by Gson and
 * parcelable as three nullable strings. createFromParcel reads the strings back in the same order
 * that writeToParcel writes them: title, link, description.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class InstructionList (
    @SerializedName("title")
    val title : String?,
    @SerializedName("link")
    val link : String?,
    @SerializedName("description")
    val description : String?
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstructionList> {
        override fun createFromParcel(parcel: Parcel): InstructionList {
            return InstructionList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Supplies the typed, null-filled array that Parcelable.Creator requires for arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<InstructionList?> {
            return arrayOfNulls(size)
        }
    }


}
