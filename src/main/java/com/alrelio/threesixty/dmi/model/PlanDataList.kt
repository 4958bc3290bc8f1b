/*
 * Wraps the PlanData list of plan SKUs and carries it between Android components as a Parcel, with
 * a helper that orders the plans by price. writeToParcel and CREATOR.createFromParcel must agree
 * on one layout: a presence flag for the list, its size, then for each entry a flag followed by
 * that entry's own fields, written by ProductSkuPlansDetails.
 */
package com.alrelio.threesixty.dmi.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PlanDataList(
    @SerializedName("PlanData")
    val planDataList: List<ProductSkuPlansDetails?>?
) : Parcelable {

    /**
     * Returns a new list ordered by PlanPrice ascending; null entries and entries with a null
     * price sort before all priced ones, and ties keep their original order.
     */
    fun getPlanListSortedByPrice(): List<ProductSkuPlansDetails?>? {
        return this.planDataList?.sortedBy { planDetails -> planDetails?.PlanPrice }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 flag marks a null list, so the reader restores null rather than an empty list.
        if (this.planDataList == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(this.planDataList.size)
        for (planData in this.planDataList) {
            if (planData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                planData.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlanDataList> = object : Parcelable.Creator<PlanDataList> {
            override fun createFromParcel(source: Parcel): PlanDataList {
                var temp: ArrayList<ProductSkuPlansDetails?>? = null
                // Example: flag 1, length 2, then entry flags 0 and 1 give a list holding null
                // followed by one decoded plan.
                if (source.readInt() != 0) {
                    val len: Int = source.readInt()
                    temp = ArrayList<ProductSkuPlansDetails?>(len)
                    for (i in 0 until len) {
                        if (source.readInt() == 0) {
                            temp.add(null)
                        } else {
                            temp.add(ProductSkuPlansDetails.CREATOR.createFromParcel(source))
                        }
                    }
                }
                return PlanDataList(
                    temp
                )
            }

            override fun newArray(size: Int): Array<PlanDataList?> {
                return arrayOfNulls<PlanDataList>(size)
            }
        }
    }
}
