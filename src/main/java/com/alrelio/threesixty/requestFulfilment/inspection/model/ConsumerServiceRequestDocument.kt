/*
 * Holds one document entry that Gson fills from JSON through the SerializedName keys: a name, a
 * URL, and nullable download and print flags. It implements Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must read and write fields in the
 * same order: the two strings first, then each Boolean. CREATOR rebuilds instances through that
 * constructor.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ConsumerServiceRequestDocument(
    @SerializedName("Name")
    var name: String? ,
    @SerializedName("URL")
    var url: String?,
    @SerializedName("isDownloadable")
    var isDownloadable: Boolean?,
    @SerializedName("isPrintable")
    var isPritable: Boolean?
) : Parcelable {
    /**
     * Each Boolean is read as a presence int. If that int is 0, takeIf yields null and the value
     * read is skipped, which matches the writer. For example, the ints 1, 0 give false, while a
     * single 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(url)
        // Nullable values are written as a presence flag followed by the value
        dest.writeInt(if (isDownloadable == null) 0  else 1)
        isDownloadable?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (isPritable == null) 0 else 1)
        isPritable?.let { dest.writeInt(if (it) 1 else 0) }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumerServiceRequestDocument> {
        override fun createFromParcel(parcel: Parcel): ConsumerServiceRequestDocument {
            return ConsumerServiceRequestDocument(parcel)
        }

        override fun newArray(size: Int): Array<ConsumerServiceRequestDocument?> {
            return arrayOfNulls(size)
        }
    }
}
