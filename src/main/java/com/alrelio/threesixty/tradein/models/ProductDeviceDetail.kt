/*
 * Holds a product's two IDs, name and subcategory as parsed by Gson, and moves them through a
 * Parcel. writeToParcel and the private reader below use the same order: each nullable Int as a
 * 0/1 flag followed by the value only when present, then the two strings. toString yields just the
 * name, or an empty string when the name is null.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductDeviceDetail(
    @SerializedName("ProductID")
    val productID:Int?,
    @SerializedName("ProductSubCategoryID")
    val productSubCategoryID:Int?,
    @SerializedName("ProductName")
    var productName: String?,
    @SerializedName("ProductSubCategory")
    val productSubCategory: String?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "${productName ?: ""}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            // For productID = 42 the parcel gets 1 then 42; for null it gets only 0, so the reader
            // must test the flag before reading a value.
            if(productID == null){
                it.writeInt(0)
            }else{
                it.writeInt(1)
                it.writeInt(productID)
            }
            if(productSubCategoryID == null){
                it.writeInt(0)
            }else {
                it.writeInt(1)
                it.writeInt(productSubCategoryID)
            }
            it.writeString(productName)
            it.writeString(productSubCategory)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductDeviceDetail> {
        override fun createFromParcel(parcel: Parcel): ProductDeviceDetail {
            return ProductDeviceDetail(parcel)
        }

        override fun newArray(size: Int): Array<ProductDeviceDetail?> {
            return arrayOfNulls(size)
        }
    }

}

private fun ProductDeviceDetail(parcel: Parcel): ProductDeviceDetail = with(parcel) {
    ProductDeviceDetail(
        productID = if(readInt() == 0)  null else readInt(),
        productSubCategoryID = if(readInt() == 0) null else readInt(),
        productName = readString(),
        productSubCategory = readString()
    )
}
