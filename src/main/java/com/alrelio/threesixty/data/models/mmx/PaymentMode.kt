package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment mode offered for a job's invoice; the invoice screen lists it by name and sends its id
 * with the invoice.
 */
data class PaymentMode(
    val paymentModeId: String?,
    val paymentMode: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentModeId)
        parcel.writeString(paymentMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** The name, as the list shows it; a null name gives an empty string. */
    override fun toString(): String {
        return paymentMode ?: ""
    }

    companion object CREATOR : Parcelable.Creator<PaymentMode> {
        override fun createFromParcel(parcel: Parcel): PaymentMode {
            return PaymentMode(parcel)
        }

        override fun newArray(size: Int): Array<PaymentMode?> {
            return arrayOfNulls(size)
        }
    }
}
