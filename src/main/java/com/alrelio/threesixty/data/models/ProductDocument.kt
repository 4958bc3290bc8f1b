/*
 * Carries one document entry that Gson fills from keys such as "FilePath" and "DisplayName". It is
 * Parcelable, so it can move between Android components: the five nullable strings are written in
 * declaration order and read back in that same order.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductDocument(
    @SerializedName("ContentType") val contentType : String?,
    @SerializedName("Type") val type : String?,
    @SerializedName("FilePath") val filePath : String?,
    @SerializedName("FileName") val fileName: String?,
    @SerializedName("DisplayName") val displayName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel has no field tags, so this write order must stay in step with createFromParcel.
     * writeString accepts null, so no extra flag is needed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentType)
        dest.writeString(type)
        dest.writeString(filePath)
        dest.writeString(fileName)
        dest.writeString(displayName)
    }

    companion object CREATOR : Parcelable.Creator<ProductDocument> {

        override fun createFromParcel(parcel: Parcel): ProductDocument {
            return ProductDocument(
                contentType = parcel.readString(),
                type = parcel.readString(),
                filePath = parcel.readString(),
                fileName = parcel.readString(),
                displayName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductDocument?> {
            return arrayOfNulls(size)
        }

    }

}
