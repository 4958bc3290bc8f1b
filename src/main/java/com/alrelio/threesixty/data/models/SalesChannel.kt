/*
 * Holds one sales channel record whose fields map to JSON keys through Gson's SerializedName, and
 * lets it be passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must agree on the field order id, name, isActive, isArchived,
 * createdDate, updatedDate. CREATOR is the static entry point Android uses to rebuild instances.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SalesChannel(
    @SerializedName("SalesChannelID")
    val id: Int?,

    @SerializedName("SalesChannelName")
    val name: String?,

    @SerializedName("IsActive")
    val isActive: Int?,

    @SerializedName("IsArchived")
    val isArchived: Int?,

    @SerializedName("CreatedDate")
    val createdDate: String?,

    @SerializedName("UpdatedDate")
    val updatedDate: String?
) : Parcelable {
    /**
     * A null name yields an empty string instead of the text "null".
     */
    override fun toString(): String {
        return name ?: ""
    }

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        if (isActive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isActive)
        }
        if (isArchived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isArchived)
        }
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SalesChannel> {
        /**
         * Reads fields in the order writeToParcel wrote them; for each nullable int the flag is
         * read first, so 0 gives null and 1 followed by 7 gives 7.
         */
        override fun createFromParcel(parcel: Parcel): SalesChannel = SalesChannel(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SalesChannel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which the Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SalesChannel> = Creator()
    }
}
