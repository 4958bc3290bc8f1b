/*
 * Device record filled by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the parcel constructor must walk the fields in the same order. Each nullable
 * number and the nested Product are preceded by an int flag, 0 for null and 1 for present, so the
 * reader knows whether a value follows.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DeviceDetails(
    @SerializedName("ProductUniqueID")
    val productUniqueID: String?,
    @SerializedName("AlternateUniqueKey")
    val alternateUniqueKey: String?,
    @SerializedName("TagName")
    val tagName: String?,
    @SerializedName("ConsumerID")
    val consumerID: Long?,
    @SerializedName("QuanoLioID")
    val quanoLioID: Long?,
    @SerializedName("product")
    val product: Product?
): Parcelable {
    /**
     * Each readInt consumes a presence flag, and when it is 0 nothing more is read for that field;
     * for example, a null consumerID leaves the next int as the flag for quanoLioID.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productUniqueID)
        parcel.writeString(alternateUniqueKey)
        parcel.writeString(tagName)
        if (consumerID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(consumerID)
        }
        if (quanoLioID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(quanoLioID)
        }
        // Product writes its own fields into this same parcel, so Product.CREATOR must read them
        // back in that order.
        if (product == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            product.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceDetails> {
        override fun createFromParcel(parcel: Parcel): DeviceDetails {
            return DeviceDetails(parcel)
        }

        override fun newArray(size: Int): Array<DeviceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
