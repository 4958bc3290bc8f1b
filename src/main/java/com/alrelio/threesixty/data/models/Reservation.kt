package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class Reservation(
    @c_2("reservationId") val reservationId: String?,
    @c_2("reservationDate") val reservationDate: String?,
    @c_2("currentStatus") val currentStatus: String?,
    @c_2("slotTime") val slotTime: String?,
    @c_2("productCode") val productCode: String?,
    @c_2("product") val product: GSXProduct?,
    @c_2("customer") val customer: GSXCustomer?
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

    /**
     * Order must mirror the Parcel constructor: five strings, then product and customer, each
     * behind a 0/1 flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reservationId)
        parcel.writeString(reservationDate)
        parcel.writeString(currentStatus)
        parcel.writeString(slotTime)
        parcel.writeString(productCode)
        val product = this.product
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Product is written inline, so its bytes sit between its flag and the customer flag
            // and must be fully consumed by GSXProduct.CREATOR.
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
