/*
 * Describes a document by numeric ID, type and extension, parsed from JSON and passed through a
 * Parcel. The nullable ID is written as a 0 or 1 marker before its value, and createFromParcel
 * reads that marker first.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcel
import android.os.Parcelable

data class Document(
    @JsonName("documentID")
    var documentID: Int?,
    @JsonName("documentType")
    var documentType: String?,
    @JsonName("documentExtension")
    var documentExtension: String?

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the smart cast to Int hold, since Kotlin does not
        // smart-cast a mutable property.
        val id = documentID
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(documentType)
        parcel.writeString(documentExtension)
    }
}
