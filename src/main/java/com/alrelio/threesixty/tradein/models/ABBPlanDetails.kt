package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable

/** The assured buy-back plan of a trade-in: its name, amount, the percentage applied and the device's purchase date. */
data class ABBPlanDetails(
    var planName: String? = null,
    var abbAmount: Double? = null,
    var planPercentApplied: Double? = null,
    var deviceDateOfPurchase: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = listOf(planName, abbAmount, planPercentApplied, deviceDateOfPurchase).forEach { parcel.writeValue(it) }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ABBPlanDetails> {
        override fun createFromParcel(parcel: Parcel): ABBPlanDetails {
            fun <T> read(): T? = parcel.readValue(ABBPlanDetails::class.java.classLoader) as T?
            return ABBPlanDetails(read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<ABBPlanDetails?> = arrayOfNulls(size)
    }
}
