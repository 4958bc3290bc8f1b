/*
 * Links a part to a symptom-fault-action mapping, holding the ids, a changeable selection flag and
 * the part itself, and parcels them all. Each nullable field is written as a presence int: 1 then
 * the value, or a lone 0. The Parcel constructor reads them back in the same order, so adding or
 * reordering a field means changing both sides together.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SymptomFaultFaultActionPartMapping(
    @SerializedName(value = "SymptomFaultFaultActionPartMappingID")
    val symptomFaultFaultActionPartMappingID: Int?,
    @SerializedName(value = "SymptomFaultFaultActionMappingID")
    val symptomFaultFaultActionMappingID: Int?,
    @SerializedName(value = "PartID")
    val partID: Int?,
    @SerializedName(value = "isSelected")
    var isSelected: Boolean?,
    @SerializedName(value = "part")
    val part: PartDetails?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, which keeps reads in write order; isSelected
     * comes back true for any non-zero second int.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) PartDetails.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            symptomFaultFaultActionPartMappingID?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            symptomFaultFaultActionMappingID?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            partID?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            isSelected?.let {
                writeInt(1)
                // The Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            part?.let {
                writeInt(1)
                // The part writes its own fields right after the flag, and PartDetails.CREATOR
                // reads them back.
                it.writeToParcel(dest, flags)
            } ?: run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives the text of the linked part, or an empty string when no part is attached.
     */
    val displayText get() = part?.getDisplayText() ?: ""

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SymptomFaultFaultActionPartMapping> = Creator()
    }

    class Creator : Parcelable.Creator<SymptomFaultFaultActionPartMapping> {
        override fun createFromParcel(parcel: Parcel): SymptomFaultFaultActionPartMapping {
            return SymptomFaultFaultActionPartMapping(parcel)
        }

        override fun newArray(size: Int): Array<SymptomFaultFaultActionPartMapping?> {
            return arrayOfNulls(size)
        }
    }
}
