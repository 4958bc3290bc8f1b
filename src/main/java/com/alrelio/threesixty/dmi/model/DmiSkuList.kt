/*
 * Moves a nullable list of nullable Sku entries through an Android Parcel. It uses the same layout
 * on both sides: a list flag, the size, then a flag per element, followed by that element's data
 * when the flag is 1.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class DmiSkuList(
    val skuList: List<Sku?>?
): Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DmiSkuList> = object : Parcelable.Creator<DmiSkuList> {
            override fun createFromParcel(source: Parcel): DmiSkuList {
                val list = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<Sku?>(size).apply {
                        for (index in 0 until size) {
                            // Each element has its own 0/1 flag, so null entries come back as
                            // nulls at the same positions.
                            add(if (source.readInt() == 0) null else Sku.CREATOR.createFromParcel(source))
                        }
                    }
                }
                return DmiSkuList(list)
            }
            override fun newArray(size: Int): Array<DmiSkuList?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (skuList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(skuList.size)
            for (sku in skuList) {
                // A null Sku takes up a single 0, so the reader adds null without calling
                // Sku.CREATOR.
                if (sku == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    sku.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
