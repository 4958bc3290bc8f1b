/*
 * Holds an SKU image's name, tag and URL, all nullable, and parcels them as three strings.
 * createFromParcel reads them in the order writeToParcel writes them, so reordering only one side
 * would swap the fields.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class SkuImages(
    val imageName: String?,
    val imageTag: String?,
    val imageUrl: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageName)
        parcel.writeString(imageTag)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists all three fields in declaration order, in the same form a data class prints by
     * default.
     */
    override fun toString(): String {
        return "SkuImages(imageName=$imageName, imageTag=$imageTag, imageUrl=$imageUrl)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkuImages> {
            override fun createFromParcel(parcel: Parcel): SkuImages {
                return SkuImages(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SkuImages?> {
                return arrayOfNulls(size)
            }
        }
    }
}
