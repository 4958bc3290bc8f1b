/*
 * Describes one diagnosis requirement with a type, label, input and mandatory flag. Gson fills it
 * from the capitalized JSON keys, and it can also be rebuilt from a Parcel. isMandatory has no
 * @SerializedName, so Gson matches that field by its name as written.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CompleteDiagnosisRequirements(
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("Label")
    val label: String? = null,
    @SerializedName("Input")
    val input: String? = null,
    val isMandatory: Boolean
) : Parcelable {
    /**
     * Reads the three strings and then the mandatory int, in writeToParcel's order. isMandatory is
     * non-null, so it is stored as a bare 0 or 1 with no presence flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(input)
        parcel.writeInt(if (isMandatory) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompleteDiagnosisRequirements> {
        override fun createFromParcel(parcel: Parcel): CompleteDiagnosisRequirements {
            return CompleteDiagnosisRequirements(parcel)
        }

        override fun newArray(size: Int): Array<CompleteDiagnosisRequirements?> {
            return arrayOfNulls(size)
        }
    }
}
