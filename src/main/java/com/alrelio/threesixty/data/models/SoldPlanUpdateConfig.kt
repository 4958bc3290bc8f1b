/*
 * Carries lists of strings per area (consumer, contract, device, tax details) plus an optional
 * status, read from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is how Android rebuilds instances from a parcel.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SoldPlanUpdateConfig(
    @SerializedName("Consumer") val consumer: List<String>?,
    @SerializedName("Contract") val contract: List<String>?,
    @SerializedName("Device") val device: List<String>?,
    val Status: Int?,
    val TaxDetails: List<String>?
) : Parcelable {
    /**
     * The reads must follow exactly the order used in writeToParcel. A null list written there
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        // a leading 0 marks a null Status, otherwise the value follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createStringArrayList()
    ) {
    }

    /**
     * Changing this order or adding a field requires the same change in the Parcel constructor, or
     * later fields are read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(consumer)
        parcel.writeStringList(contract)
        parcel.writeStringList(device)
        if (Status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(Status)
        }
        parcel.writeStringList(TaxDetails)
    }

    /**
     * No file descriptors are written, so this returns no flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this companion to be named CREATOR. newArray only allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<SoldPlanUpdateConfig> {
        override fun createFromParcel(parcel: Parcel): SoldPlanUpdateConfig {
            return SoldPlanUpdateConfig(parcel)
        }

        override fun newArray(size: Int): Array<SoldPlanUpdateConfig?> {
            return arrayOfNulls(size)
        }
    }
}
