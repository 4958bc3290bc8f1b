/*
 * Bundles a page of renew plans with its pagination data so both can be passed together as a
 * Parcelable. The list is written first with a presence flag, a size and a per-element flag. The
 * pagination follows behind its own single flag, and the constructor reads them in that order.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class RenewalFilteredResult(
    val filteredResult: List<RenewPlan?>?,
    val pagination: RenewalPagination?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                ArrayList<RenewPlan?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else RenewPlan.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                // Reached only when the flag was 1; the pagination object then reads its own
                // fields starting where the plan list ended.
                RenewalPagination.CREATOR.createFromParcel(it)
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (filteredResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filteredResult.size)
            filteredResult.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }

        // For example, a null pagination after two plans writes 1, 2, 1, plan, 1, plan, 0.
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

    class Creator : Parcelable.Creator<RenewalFilteredResult> {
        override fun createFromParcel(parcel: Parcel): RenewalFilteredResult {
            return RenewalFilteredResult(parcel)
        }

        override fun newArray(size: Int): Array<RenewalFilteredResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewalFilteredResult> = Creator()
    }
}
