/*
 * Moves a nullable list of nullable ProductSubCategory entries through an Android Parcel.
 * writeToParcel and createFromParcel walk the same layout: a list flag, the size, then a
 * per-element flag, with the element's own data only after a 1.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class DmiSubCategory(
    val productSubCategoryList: List<ProductSubCategory?>?
): Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DmiSubCategory> = object : Parcelable.Creator<DmiSubCategory> {
            override fun createFromParcel(source: Parcel): DmiSubCategory {
                // A 0 here restores a null list rather than an empty one. An empty list is written
                // as 1, 0 and is read back as an empty ArrayList.
                val list = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<ProductSubCategory?>(size).apply {
                        for (index in 0 until size) {
                            add(if (source.readInt() == 0) null else ProductSubCategory.CREATOR.createFromParcel(source))
                        }
                    }
                }
                return DmiSubCategory(list)
            }
            override fun newArray(size: Int): Array<DmiSubCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productSubCategoryList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(productSubCategoryList.size)
            for (category in productSubCategoryList) {
                // A null category is written as a single 0 and nothing else, which matches the
                // null branch of the reader.
                if (category == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    category.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
