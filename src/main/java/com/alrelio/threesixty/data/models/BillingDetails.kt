package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class BillingDetails(
    val BillingAddress: BillingAddress?,
    val Customer_GSTIN: String?,
    val EntityType: String?,
    val FirstName: String?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BillingDetails> {
        override fun createFromParcel(parcel: Parcel): BillingDetails {
            // The address is inline: a 0/1 flag, then its own fields, which
            // BillingAddress.createFromParcel reads from the same parcel position.
            return BillingDetails(
                if(parcel.readInt() == 0) null else BillingAddress.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BillingDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order (address flag and body, then the three strings) must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        BillingAddress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?:kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(Customer_GSTIN)
        parcel.writeString(EntityType)
        parcel.writeString(FirstName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
