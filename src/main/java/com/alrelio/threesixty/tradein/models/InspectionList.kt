/*
 * Wraps a list of inspection questions together with a functional flag, as data mapped by Gson
 * that can also travel in a Parcel.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class InspectionList (
    @SerializedName("inspectionList")
    val inspectionList: List<TradeInInspectionQuestions>,
    @SerializedName("IsFunctional")
    val IsFunctional: Boolean
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many question records to read
        // before the flag. Each question then writes itself inline through its own writeToParcel.
        parcel.writeInt(inspectionList.size)
        inspectionList.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (IsFunctional) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InspectionList> {
        override fun createFromParcel(parcel: Parcel): InspectionList {
            val inspectionList = arrayListOf<TradeInInspectionQuestions>()
            // Reads exactly size question records with the nested creator; for example, size 3
            // reads three records. The next int is then the flag, where any nonzero value means
            // true.
            val size = parcel.readInt()
            for (i in 0 until size) {
                inspectionList.add(TradeInInspectionQuestions.CREATOR.createFromParcel(parcel))
            }
            return InspectionList(
                inspectionList,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<InspectionList?> {
            return arrayOfNulls(size)
        }

    }

}
