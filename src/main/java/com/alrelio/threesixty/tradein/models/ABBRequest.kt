package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable

/** The buy-back amount asked for a trade-in under its ABB plan, and the AWB number of its shipment. */
data class ABBRequest(
    var abbRequestID: Int? = null,
    var planName: String? = null,
    var abbAmount: Double? = null,
    var isProofRequired: Boolean? = null,
    var awbNumber: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = listOf(abbRequestID, planName, abbAmount, isProofRequired, awbNumber).forEach { parcel.writeValue(it) }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ABBRequest> {
        override fun createFromParcel(parcel: Parcel): ABBRequest {
            fun <T> read(): T? = parcel.readValue(ABBRequest::class.java.classLoader) as T?
            return ABBRequest(read(), read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<ABBRequest?> = arrayOfNulls(size)
    }
}
