/*
 * Carries one sub-service type parsed by Gson and lets it pass between Android components as a
 * Parcelable. The nullable id is written as a presence flag followed by its value, then the three
 * strings follow in field order.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SubServiceType(
    @SerializedName(value = "SubServiceTypeID")
    val subServiceTypeID: Int?,
    @SerializedName(value = "Type")
    val type: String?,
    @SerializedName(value = "Description")
    val description: String?,
    @SerializedName(value = "ImageUrl")
    val imageUrl: String?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a 0 flag leaves the id null
     * without reading a value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            subServiceTypeID?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(type)
            writeString(description)
            writeString(imageUrl)
        }
    }

    /**
     * Returns the type text, or an empty string when it is null, so string conversion never shows
     * the word null.
     */
    override fun toString(): String {
        return type ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubServiceType> = Creator()
    }

    class Creator : Parcelable.Creator<SubServiceType> {
        override fun createFromParcel(parcel: Parcel): SubServiceType {
            return SubServiceType(parcel)
        }

        override fun newArray(size: Int): Array<SubServiceType?> {
            return arrayOfNulls(size)
        }
    }
}
