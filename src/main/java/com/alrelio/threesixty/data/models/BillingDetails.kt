/*
 * Carries a customer's billing identity, made up of an address, a GSTIN, an entity type and a
 * first name, mapped from JSON by Gson. writeToParcel writes a presence flag, then the nested
 * address's own fields when it is present, then the three strings. createFromParcel must read them
 * back in that same order.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class BillingDetails(
    @SerializedName("BillingAddress") val billingAddress: BillingAddress?,
    @SerializedName("Customer_GSTIN") val customer_GSTIN: String?,
    @SerializedName("EntityType") val entityType: String?,
    @SerializedName("FirstName") val firstName: String?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<BillingDetails> {
        override fun createFromParcel(parcel: Parcel): BillingDetails {
            // The address is inline: a 0/1 flag, then its own fields, which
            // billingAddress.createFromParcel reads from the same parcel position.
            return BillingDetails(
                if(parcel.readInt() == 0) null else parcelableCreator<BillingAddress>().createFromParcel(parcel),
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
     * The address is written in place through its own writeToParcel rather than through
     * writeParcelable, so no class name comes before it, and the reader can call the creator
     * straight after the flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        billingAddress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?:kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(customer_GSTIN)
        parcel.writeString(entityType)
        parcel.writeString(firstName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
