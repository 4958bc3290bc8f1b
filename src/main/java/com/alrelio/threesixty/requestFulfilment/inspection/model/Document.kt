/*
 * Pairs an optional url with its display text, mapped from JSON, and moves both through a Parcel
 * as two strings in a fixed order.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Document (
    @SerializedName("url") var url : String?,
    @SerializedName("text") var text : String?

): Parcelable {
    /**
     * Reads url then text, matching writeToParcel; a mismatch would swap the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Renders only the label, falling back to an empty string when text is null.
     */
    override fun toString(): String {
        return text ?: ""
    }

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(parcel)
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }
}
