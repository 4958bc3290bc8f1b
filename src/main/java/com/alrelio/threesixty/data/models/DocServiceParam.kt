/*
 * Bundles the entity, document and client identifiers for a document service call and passes them
 * through a Parcel as five strings in a fixed order. The @JvmOverloads constructor also lets Java
 * callers omit clientType, which then defaults to null.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class DocServiceParam @JvmOverloads constructor(
    var entityID: String?,
    var entityType: String?,
    var docType: String?,
    var clientName: String?,
    var clientType: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DocServiceParam> {
        override fun createFromParcel(parcel: Parcel): DocServiceParam {
            return DocServiceParam(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DocServiceParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityID)
        parcel.writeString(entityType)
        parcel.writeString(docType)
        parcel.writeString(clientName)
        parcel.writeString(clientType)
    }
}
