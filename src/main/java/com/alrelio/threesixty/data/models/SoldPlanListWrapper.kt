/*
 * Carries a sold-plan listing response: transaction counts, online and offline plan lists, and
 * paging data, parsed by Gson and sent through Parcels. Each nullable field is written as a 0/1
 * presence flag, and its value follows only when the flag is 1. Lists also write their size and
 * then each SoldPlan's own parcel form. The Parcel constructor reads the same fields by position
 * in the same order, so adding or reordering a property needs the matching change on both sides.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class SoldPlanListWrapper(
    @SerializedName(value = "SuccessfulTransactions")
    val successfulTransactions: Int?,
    @SerializedName(value = "PendingTransactions")
    val pendingTransactions: Int?,
    @SerializedName(value = "FailedTransactions")
    val failedTransactions: Int?,
    @SerializedName(value = "soldPlans")
    val soldPlans: MutableList<SoldPlan>?,
    @SerializedName(value = "offlinePlans")
    val offlinePlans: MutableList<SoldPlan>?,
    @SerializedName(value = "pagination")
    val pagination: PaginationMileLio?,
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, which keeps the reads aligned with the write
     * order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) {
            // A flag of 1 with size 0 comes back as an empty ArrayList, not null. Each element is
            // read by SoldPlan.CREATOR, which must consume exactly what SoldPlan.writeToParcel
            // wrote, or later fields shift.
            ArrayList<SoldPlan>().apply {
                val len = parcel.readInt()
                repeat(len) {
                    this.add(SoldPlan.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) {
            ArrayList<SoldPlan>().apply {
                val len = parcel.readInt()
                repeat(len) {
                    this.add(SoldPlan.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) {
            PaginationMileLio.CREATOR.createFromParcel(parcel)
        } else null,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (successfulTransactions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(successfulTransactions)
        }
        if (pendingTransactions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pendingTransactions)
        }
        if (failedTransactions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(failedTransactions)
        }
        // Layout for each list: the flag, the size, then each plan. For two plans that is 1, 2,
        // plan, plan.
        if (soldPlans == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(soldPlans.size)
            soldPlans.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (offlinePlans == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(offlinePlans.size)
            offlinePlans.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (pagination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pagination.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoldPlanListWrapper> {
        override fun createFromParcel(parcel: Parcel): SoldPlanListWrapper {
            return SoldPlanListWrapper(parcel)
        }

        override fun newArray(size: Int): Array<SoldPlanListWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
