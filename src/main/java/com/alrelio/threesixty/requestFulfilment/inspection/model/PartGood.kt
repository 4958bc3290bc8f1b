/*
 * Describes a part by an optional numeric ID, a name, a code and a description, all mapped from
 * JSON, and carries them through a Parcel. The layout is an int presence marker, then the ID only
 * when present, then the three strings. The constructor reads these back in exactly that order.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PartGood (
    @SerializedName("PartID") val partID : Int?,
    @SerializedName("Name") val name : String?,
    @SerializedName("PartCode") val partCode : String?,
    @SerializedName("Description") val description : String?

): Parcelable {
    /**
     * A zero marker gives a null partID and does not consume a value int. Any nonzero marker takes
     * the next int as the ID.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the value
        if (partID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // partID is a val, so the null check smart-casts it here without a local copy.
            parcel.writeInt(partID)
        }
        // The strings must follow the ID block in the same order the constructor reads them: name,
        // partCode, description.
        parcel.writeString(name)
        parcel.writeString(partCode)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartGood> {
        override fun createFromParcel(parcel: Parcel): PartGood {
            return PartGood(parcel)
        }

        override fun newArray(size: Int): Array<PartGood?> {
            return arrayOfNulls(size)
        }
    }
}
