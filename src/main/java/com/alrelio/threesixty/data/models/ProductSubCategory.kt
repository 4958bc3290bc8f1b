/*
 * Holds a product subcategory that Gson reads from keys like "ProductSubCategoryID" and
 * "SupportedModes", together with its nested Brand list, and makes it Parcelable. writeToParcel
 * flattens an optional id, three strings, a string list and an optional brand list. The nested
 * Creator class reads the same sequence back, and the companion exposes an instance of it as the
 * static CREATOR field.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductSubCategory(
    @SerializedName("ProductSubCategoryID") var productSubCategoryID : Int?,
    @SerializedName("ProductSubCategory") var productSubCategory: String?,
    @SerializedName("ImageUrl") private var imageUrl: String?,
    @SerializedName("DisplayName") private var displayName: String?,
    @SerializedName("SupportedModes") private var supportedModes: List<String>?,
    @SerializedName("Brand") var brand: List<Brand>?
) : Parcelable {

    /**
     * A missing subcategory name shows as an empty string rather than "null".
     */
    override fun toString(): String {
        return productSubCategory ?: ""
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (productSubCategoryID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The !! is needed because a var property cannot be smart-cast after the null check.
            dest.writeInt(productSubCategoryID!!)
        }
        dest.writeString(productSubCategory)
        dest.writeString(imageUrl)
        dest.writeString(displayName)
        dest.writeStringList(supportedModes)
        // Brands are written as a presence flag, then a count, then each Brand's own parcel
        // record. For example, two brands give 1, 2, record, record.
        if (brand == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(brand!!.size)
            brand!!.forEach { it.writeToParcel(dest, flags) }
        }

    }

    companion object {

        const val Type : Int = 3

        @JvmField
        val CREATOR: Parcelable.Creator<ProductSubCategory> = Creator()
    }

    class Creator : Parcelable.Creator<ProductSubCategory> {

        override fun createFromParcel(parcel: Parcel): ProductSubCategory = ProductSubCategory(
            productSubCategoryID = if (parcel.readInt() == 0) null else parcel.readInt(),
            productSubCategory = parcel.readString(),
            imageUrl = parcel.readString(),
            displayName = parcel.readString(),
            supportedModes = parcel.createStringArrayList(),
            brand = if (parcel.readInt() == 0) null else {
                // Reads the count that was written before the records, then rebuilds each Brand in
                // turn with Brand.CREATOR.
                val size : Int = parcel.readInt()
                val arrayList : ArrayList<Brand> = arrayListOf()
                for (i in 0 until size) arrayList.add(Brand.CREATOR.createFromParcel(parcel))
                arrayList
            }
        )

        override fun newArray(size: Int): Array<ProductSubCategory?> = arrayOfNulls(size)
    }
}
