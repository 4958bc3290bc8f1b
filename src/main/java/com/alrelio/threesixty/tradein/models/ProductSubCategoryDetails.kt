/*
 * Holds a product subcategory's ID, name and image URL from JSON and carries them in a Parcel,
 * with the reader placed inside CREATOR. Both sides use this order: the ID as a 0/1 flag plus the
 * value when present, then the name, then the URL. toString shows only the name, or an empty
 * string when the name is null.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductSubCategoryDetails(
    @SerializedName("ProductSubCategoryID")
    var productSubCategoryID:Int?,
    @SerializedName("ProductSubCategory")
    var productSubCategory: String?,
    @SerializedName("ImageUrl")
    var imageUrl:String?
):Parcelable{
    override fun toString(): String {
        return "${productSubCategory ?: ""}"
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The var is copied to a local so Kotlin can smart-cast it to Int for writeInt.
            val subCategoryId = productSubCategoryID
            if(subCategoryId == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(subCategoryId)
            }
            writeString(productSubCategory)
            writeString(imageUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductSubCategoryDetails> {
        override fun createFromParcel(parcel: Parcel): ProductSubCategoryDetails {
            return with(parcel){
                ProductSubCategoryDetails(
                    productSubCategoryID = if(readInt() == 0) null else readInt(),
                    productSubCategory = readString(),
                    imageUrl = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ProductSubCategoryDetails?> {
            return arrayOfNulls(size)
        }
    }
}
