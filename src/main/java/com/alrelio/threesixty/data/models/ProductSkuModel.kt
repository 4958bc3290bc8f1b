/*
 * Holds one SKU model record with brand, product, subcategory and cost details, and makes it
 * Parcelable by hand. writeToParcel and CREATOR.createFromParcel walk all thirteen fields in one
 * fixed order. Each nullable number gets a leading 0/1 flag because a Parcel has no null Int or
 * Double, while nullable strings go straight through writeString. Any added field needs matching
 * changes in both methods.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class ProductSkuModel(
    val brandID : Int?,
    val brandName : String?,
    val productID : Int?,
    val productName : String?,
    val productSkuID: Int?,
    val productSkuModelID : Int?,
    val productSkuModelIdentifier : String?,
    val productSkuModelName : String?,
    val productSkuModelSource : String?,
    val productSkuName: String?,
    val productSubCategory: String?,
    val productSubCategoryID: Int?,
    val productPurchaseCost: Double?
) : Parcelable {

    /**
     * A null part prints as "null" through the string template, so a null model name with SKU name
     * "A1" gives "null | A1".
     */
    override fun toString(): String {

        return "$productSkuModelName | $productSkuName"
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag comes first. brandID = null writes only 0, while brandID = 7 writes 1 then 7,
        // so the reader consumes either one int or two.
        if (brandID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(brandID)
        }
        dest.writeString(brandName)
        if (productID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(productID)
        }
        dest.writeString(productName)
        if (productSkuID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(productSkuID)
        }
        if (productSkuModelID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(productSkuModelID)
        }
        dest.writeString(productSkuModelIdentifier)
        dest.writeString(productSkuModelName)
        dest.writeString(productSkuModelSource)
        dest.writeString(productSkuName)
        dest.writeString(productSubCategory)
        if (productSubCategoryID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(productSubCategoryID)
        }
        // This uses the same flag scheme, but the value is a double, so the reader must call
        // readDouble after a 1 flag.
        if (productPurchaseCost == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(productPurchaseCost)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductSkuModel> {
        override fun createFromParcel(parcel: Parcel): ProductSkuModel {

            // Kotlin evaluates named arguments in the order they are written, and here that order
            // matches the write order. Each flag read decides whether the following value is read
            // at all.
            return ProductSkuModel(
                brandID = if (parcel.readInt() == 0) null else parcel.readInt(),
                brandName = parcel.readString(),
                productID = if (parcel.readInt() == 0) null else parcel.readInt(),
                productName = parcel.readString(),
                productSkuID  = if (parcel.readInt() == 0) null else parcel.readInt(),
                productSkuModelID  = if (parcel.readInt() == 0) null else parcel.readInt(),
                productSkuModelIdentifier = parcel.readString(),
                productSkuModelName = parcel.readString(),
                productSkuModelSource = parcel.readString(),
                productSkuName = parcel.readString(),
                productSubCategory = parcel.readString(),
                productSubCategoryID = if (parcel.readInt() == 0) null else parcel.readInt(),
                productPurchaseCost = if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ProductSkuModel?> = arrayOfNulls(size)
    }
}
