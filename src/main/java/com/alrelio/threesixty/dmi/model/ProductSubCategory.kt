/*
 * Holds one product sub-category record and lets it cross Android Parcel boundaries. writeToParcel
 * writes the nine fields in declaration order, and the private Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The nullable ID travels as a flag int followed by
 * the value, so the reader and the writer must change together.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class ProductSubCategory (
    val imagePath:String?,
    val imageUrl:String?,
    val productCategory:String?,
    val productCategoryCode:String?,
    val productSubCategory:String?,
    val productSubCategoryCode:String?,
    val productSubCategoryID:Int?,
    val productSubCategoryReferenceID:String?,
    val solidImageUrl: String?
):Parcelable{
    /**
     * Argument order mirrors writeToParcel exactly. The ID expression reads the flag first, and
     * only when it is non-zero reads a second int as the value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Every string field becomes an empty string rather than null, so toString on such an instance
     * returns an empty string.
     */
    constructor(productSubCategoryID: Int?) : this("", "", "", "", "", "", productSubCategoryID, "", "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imagePath)
        parcel.writeString(imageUrl)
        parcel.writeString(productCategory)
        parcel.writeString(productCategoryCode)
        parcel.writeString(productSubCategory)
        parcel.writeString(productSubCategoryCode)
        // presence flag first, then the value when present
        if (productSubCategoryID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productSubCategoryID)
        }
        parcel.writeString(productSubCategoryReferenceID)
        parcel.writeString(solidImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return productSubCategory ?: ""
    }

    companion object CREATOR : Parcelable.Creator<ProductSubCategory> {
        override fun createFromParcel(parcel: Parcel): ProductSubCategory {
            return ProductSubCategory(parcel)
        }

        override fun newArray(size: Int): Array<ProductSubCategory?> {
            return arrayOfNulls(size)
        }
    }

}
