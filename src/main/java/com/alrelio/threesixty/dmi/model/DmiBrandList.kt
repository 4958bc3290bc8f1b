/*
 * Wraps a nullable list of nullable brands for passing through a Parcel: a list-presence flag, the
 * size, then for each element a flag followed by that brand's own parceled fields.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class DmiBrandList(
    val brandList: List<Brand?>?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DmiBrandList> {
        override fun createFromParcel(parcel: Parcel): DmiBrandList {
            var list: ArrayList<Brand?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The size comes from the parcel, so a written empty list (size 0) comes back as
                // an empty ArrayList, distinct from the null produced when the first flag is 0.
                list = ArrayList(size)
                for (index in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else Brand.CREATOR.createFromParcel(parcel))
                }
            }
            return DmiBrandList(list)
        }

        override fun newArray(size: Int): Array<DmiBrandList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (brandList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brandList.size)

            for (brand in brandList) {
                if (brand == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    brand.writeToParcel(dest, flags)
                }
            }
        }
    }
}
