/*
 * Parcels a price entry whose writer and creator share one layout: the currency string, a presence
 * int, the Double only when that int is 1, then the price type string.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

/** Price of an SKU with its currency and price type. */
data class SkuPrice(
    val currencyCode: String?,
    val price: Double?,
    val priceType: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        // A null price writes only 0 and no Double, which is why the reader checks the int before
        // calling readDouble; otherwise it would consume the type string's bytes as a number.
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        parcel.writeString(priceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "SkuPrice(currencyCode=$currencyCode, price=$price, priceType=$priceType)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkuPrice> {
            override fun createFromParcel(parcel: Parcel): SkuPrice {
                return SkuPrice(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SkuPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
