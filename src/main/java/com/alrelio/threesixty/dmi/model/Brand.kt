/*
 * Describes a brand with optional ids, flags and warranty details, and round-trips it through a
 * Parcel; toString yields the brand name, or an empty string when the name is null.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.data.models.WarrantyCheckDetails

data class Brand(
    val brandCode: String?,
    val brandID: Int?,
    val brandName: String?,
    val imageUrl: String?,
    val isAppleBrand: Boolean?,
    val warrantyCheckDetails: WarrantyCheckDetails?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel): Brand {
            // Reads in the same order writeToParcel writes: code, flagged id, name, image URL,
            // flagged Boolean, then the flagged nested warranty details, which consume the
            // following parcel data only when their flag is nonzero.
            return Brand(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else WarrantyCheckDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return brandName ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brandCode)

        if (brandID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brandID)
        }

        dest.writeString(brandName)
        dest.writeString(imageUrl)

        if (isAppleBrand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as 1 or 0 after its presence flag, so true becomes the ints
            // 1,1 and false becomes 1,0.
            dest.writeInt(if (isAppleBrand) 1 else 0)
        }

        if (warrantyCheckDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            warrantyCheckDetails.writeToParcel(dest, flags)
        }
    }
}
