/*
 * Holds a list of sold plan ids, a total amount and a plan count filled from JSON by Gson, and
 * copies them to and from a Parcel. Every nullable value is prefixed by a flag int, and the
 * constructor reads flags and values in exactly the order writeToParcel writes them.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PayLaterPlan (
    @SerializedName("SoldPlanIDArray") val soldPlanIDArray: List<Long?>?,
    @SerializedName("TotalAmount") val totalAmount: Double?,
    @SerializedName("TotalPlans") val totalPlans: Int?
): Parcelable {
    /**
     * A flag of 0 means the whole list was null; otherwise a size follows, then one flag and, when
     * set, one long per element.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Long?>(size).apply {
                repeat(size) {
                    add(if (parcel.readInt() == 0) null else parcel.readLong())
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For ids [5, null] this writes 1, 2, then 1 and 5L, then 0, so null entries keep their
        // place in the list.
        soldPlanIDArray?.let {
            parcel.writeInt(1)
            parcel.writeInt(soldPlanIDArray.size)
            soldPlanIDArray.forEach {
                it?.let {
                    parcel.writeInt(1)
                    parcel.writeLong(it)
                } ?: run {
                    parcel.writeInt(0)
                }
            }
        } ?: run {
            parcel.writeInt(0)
        }
        // A null totalAmount is written as a lone 0 so it is not confused with an amount of 0.0.
        totalAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        } ?: run {
            parcel.writeInt(0)
        }

        totalPlans?.let {
            parcel.writeInt(1)
            parcel.writeInt(totalPlans)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayLaterPlan> {
        override fun createFromParcel(parcel: Parcel): PayLaterPlan {
            return PayLaterPlan(parcel)
        }

        override fun newArray(size: Int): Array<PayLaterPlan?> {
            return arrayOfNulls(size)
        }
    }
}
