/*
 * Holds an MPN with its trade-in upgrade, subcategory and brand IDs, mapped from JSON keys through
 * Gson, and makes it Parcelable. writeToParcel and Creator.createFromParcel must walk the fields
 * in the same order, so a change to one needs a matching change to the other.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Mpn(
    @SerializedName("TradeInUpgradeMPNID")
    var tradeInUpgradeMPNID: Int?,
    @SerializedName("MPN")
    var mPN: String?,
    @SerializedName("ProductSubCategoryID")
    var productSubcategoryID: Int?,
    @SerializedName("BrandID")
    var brandID: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable ints are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to Int after the
        // null check.
        val tradeInUpgradeMPNID = tradeInUpgradeMPNID
        if (tradeInUpgradeMPNID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tradeInUpgradeMPNID)
        }
        dest.writeString(mPN)
        val productSubcategoryID = productSubcategoryID
        if (productSubcategoryID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productSubcategoryID)
        }
        val brandID = brandID
        if (brandID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brandID)
        }
    }

    override fun toString(): String {
        // Yields only the MPN text, or an empty string when it is null.
        return mPN?:""
    }

    class Creator : Parcelable.Creator<Mpn> {
        override fun createFromParcel(parcel: Parcel): Mpn {
            // Reads follow the write order; for a null ID the 0 flag is consumed and no value is
            // read.
            return Mpn(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Mpn?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Mpn> = Creator()
    }
}
