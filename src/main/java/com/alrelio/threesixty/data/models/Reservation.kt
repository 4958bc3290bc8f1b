/*
 * Holds one reservation with its slot, status, product and customer, read from JSON through the
 * Gson names and passed as a Parcel. writeToParcel writes the five strings in declared order. It
 * then writes the product and the customer, each as a 0/1 flag followed by that object's own
 * parcel data. The parcel constructor reads them back in the same order, through
 * GSXProduct.CREATOR and GSXCustomer.CREATOR, so any change to the field order must be made on
 * both sides.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Reservation(
    @SerializedName("reservationId") val reservationId: String?,
    @SerializedName("reservationDate") val reservationDate: String?,
    @SerializedName("currentStatus") val currentStatus: String?,
    @SerializedName("slotTime") val slotTime: String?,
    @SerializedName("productCode") val productCode: String?,
    @SerializedName("product") val product: GSXProduct?,
    @SerializedName("customer") val customer: GSXCustomer?
):Parcelable {
    // Product and customer are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else GSXProduct.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) GSXCustomer.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reservationId)
        parcel.writeString(reservationDate)
        parcel.writeString(currentStatus)
        parcel.writeString(slotTime)
        parcel.writeString(productCode)
        val product = this.product
        // Only a present product writes its own data, so the reader must check the flag before
        // calling the product creator.
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product.writeToParcel(parcel, flags)
        }
        val customer = this.customer
        if (customer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            return Reservation(parcel)
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }
}
