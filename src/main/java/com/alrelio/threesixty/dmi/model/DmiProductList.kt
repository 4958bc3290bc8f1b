/*
 * Moves a nullable list of nullable products through an Android Parcel. writeToParcel writes a
 * presence flag, the size and then a flag per element, and the CREATOR reads them back in the same
 * order. Both sides must stay in step, because a skipped or extra read shifts every value after
 * it.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class DmiProductList(
    val productList: List<Product?>?
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DmiProductList> = object : Parcelable.Creator<DmiProductList> {
            override fun createFromParcel(source: Parcel): DmiProductList {
                // A leading 0 means the list itself was null, and any other value means a size
                // follows. For example, two products with the second one null are written as 1, 2,
                // 1, the first product's data, 0.
                val list = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<Product?>(size).apply {
                        for (index in 0 until size) {
                            add(if (source.readInt() == 0) null else Product.CREATOR.createFromParcel(source))
                        }
                    }
                }
                return DmiProductList(list)
            }

            override fun newArray(size: Int): Array<DmiProductList?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(productList.size)
            for (product in productList) {
                if (product == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    product.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
