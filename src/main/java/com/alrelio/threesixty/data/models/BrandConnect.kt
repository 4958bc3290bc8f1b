/*
 * Packs a brand's contact and about-us details into an Android Parcel and rebuilds them from one.
 * writeToParcel and the Parcel constructor must handle fields in the same order. The nullable
 * Boolean and the info list are each preceded by an int presence flag, and the list also by its
 * count. Each info item is written and read by AboutUsInfoItem's own parcel code.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class BrandConnect(val title: String?,
                        val brandName: String?,
                        val email: List<String>?,
                        var phones: List<String>?,
                        var showOnlyAboutBrand:Boolean?,
                        var aboutBrandTitle:String?,
                        var titleImage:String?,
                        var aboutBrand:String?,
                        var info: List<AboutUsInfoItem>?) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any mismatch shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            // presence flag first, then the value itself
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<AboutUsInfoItem>().apply {
                // The count written by writeToParcel comes next; for example, flag 1 and count 2
                // are followed by two items.
                repeat(parcel.readInt()) {
                    add(AboutUsInfoItem.CREATOR.createFromParcel(parcel))
                }
            }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(brandName)
        parcel.writeStringList(email)
        parcel.writeStringList(phones)
        // Flag 0 means null and no value follows; flag 1 is followed by 1 for true or 0 for false.
        parcel.writeInt(showOnlyAboutBrand.let { if(it==null) 0 else 1})
        showOnlyAboutBrand?.let {
            parcel.writeInt(if (it) 1 else 0)
        }
        parcel.writeString(aboutBrandTitle)
        parcel.writeString(titleImage)
        parcel.writeString(aboutBrand)
        // An empty list writes flag 1 and then size 0, so it is read back as empty, not null.
        parcel.writeInt(info.let { if (it == null) 0 else 1 })
        info?.let {
            parcel.writeInt(it.size)
            it.forEach { item->
                item.writeToParcel(parcel,flags)
            }
        }
    }



    /**
     * Zero means none of the written values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android parcel framework looks up
         * by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandConnect> {
            override fun createFromParcel(parcel: Parcel): BrandConnect {
                return BrandConnect(parcel)
            }

            override fun newArray(size: Int): Array<BrandConnect?> {
                return arrayOfNulls(size)
            }
        }
    }

}
