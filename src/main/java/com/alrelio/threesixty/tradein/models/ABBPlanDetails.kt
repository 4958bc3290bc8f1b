package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable

/** The assured buy-back plan of a trade-in: its name, amount and the percentage applied. */
data class ABBPlanDetails(
    var planName: String? = null,
    var abbAmount: Double? = null,
    var planPercentApplied: Double? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = listOf(planName, abbAmount, planPercentApplied).forEach { parcel.writeValue(it) }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ABBPlanDetails> {
        override fun createFromParcel(parcel: Parcel): ABBPlanDetails {
            fun <T> read(): T? = parcel.readValue(ABBPlanDetails::class.java.classLoader) as T?
            return ABBPlanDetails(read(), read(), read())
        }

        override fun newArray(size: Int): Array<ABBPlanDetails?> = arrayOfNulls(size)
    }
}
