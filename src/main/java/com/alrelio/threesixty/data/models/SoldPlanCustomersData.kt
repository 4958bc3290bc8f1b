/*
 * Bundles a sold plan customer's discount offer, device, plan and coverage lists, partner details
 * and pagination, filled by Gson from JSON keys and passed between Android components as a Parcel.
 * Two helpers pull single values out of the nested data, with fallbacks for missing parts.
 * writeToParcel writes six sections in a fixed order, each opened by a presence flag, and
 * CREATOR.createFromParcel consumes them in that same order. Reordering either side shifts every
 * later read.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class SoldPlanCustomersData (
    @SerializedName("AppliedDiscountOffer") val appliedDiscountOffer: PlanDiscountOffers?,
    @SerializedName("DeviceDetails") val deviceDetails: List<DeviceDetail?>?,
    @SerializedName("PlanDetails") val planDetails: List<PlanDetail?>?,
    @SerializedName("SoldPlanCoverages") val soldPlanCoverages: List<SoldPlanCoverage?>?,
    @SerializedName("PartnerDetails") val partnerDetails: PartnerDetails?,
    val pagination: PaginationMileLio?
) : Parcelable {

    /**
     * Falls back to 0 when there is no applied offer or its configuration ID is null, so callers
     * always get an Int.
     */
    fun getApplyPlanDiscountConfigurationID(): Int {
        return this.appliedDiscountOffer?.planDiscountConfigurationID ?: 0
    }

    fun getContractId(): String? {
        // Gives null when planDetails is null or its first entry is null.
        return this.planDetails?.firstOrNull()?.soldPlanCode
    }

    // Every nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val offers = this.appliedDiscountOffer
        if (offers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offers.writeToParcel(parcel, flags)
        }
        val devices = this.deviceDetails
        if (devices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Each list section is a flag, then a size, then one flag per element followed by that
            // element's fields when it is present. A two-item device list with a null second entry
            // writes 1, 2, 1, fields, 0.
            parcel.writeInt(devices.size)
            for (detail in devices) {
                if (detail == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                detail.writeToParcel(parcel, flags)
            }
        }
        val plans = this.planDetails
        if (plans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(plans.size)
            for (detail in plans) {
                if (detail == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                detail.writeToParcel(parcel, flags)
            }
        }
        val coverages = this.soldPlanCoverages
        if (coverages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coverages.size)
            for (coverage in coverages) {
                if (coverage == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                coverage.writeToParcel(parcel, flags)
            }
        }
        // Single nested objects use only a flag and no size.
        val details = this.partnerDetails
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        }
        val pagination = this.pagination
        if (pagination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pagination.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoldPlanCustomersData> {
        override fun createFromParcel(parcel: Parcel): SoldPlanCustomersData {
            // Reading starts with the offer flag because the offer was the first section written.
            val offers = if (parcel.readInt() == 0) null else PlanDiscountOffers.CREATOR.createFromParcel(parcel)
            val devices: ArrayList<DeviceDetail?>?
            if (parcel.readInt() == 0) {
                devices = null
            } else {
                // The size read here bounds the loop, so it must be the count that writeToParcel
                // wrote for the same list.
                val size = parcel.readInt()
                devices = ArrayList(size)
                repeat(size) {
                    devices.add(if (parcel.readInt() == 0) null else DeviceDetail.CREATOR.createFromParcel(parcel))
                }
            }
            val plans: ArrayList<PlanDetail?>?
            if (parcel.readInt() == 0) {
                plans = null
            } else {
                val size = parcel.readInt()
                plans = ArrayList(size)
                repeat(size) {
                    plans.add(if (parcel.readInt() == 0) null else PlanDetail.CREATOR.createFromParcel(parcel))
                }
            }
            val coverages: ArrayList<SoldPlanCoverage?>?
            if (parcel.readInt() == 0) {
                coverages = null
            } else {
                val size = parcel.readInt()
                coverages = ArrayList(size)
                repeat(size) {
                    coverages.add(if (parcel.readInt() == 0) null else SoldPlanCoverage.CREATOR.createFromParcel(parcel))
                }
            }
            // Partner details and pagination are the last two sections, read after the three lists
            // just as they were written.
            val details = if (parcel.readInt() == 0) null
                else com.alrelio.threesixty.data.models.PartnerDetails.CREATOR.createFromParcel(parcel)
            // The != 0 test reads the same kind of flag as the == 0 tests above, only with the
            // branches swapped.
            val sales = if (parcel.readInt() != 0) PaginationMileLio.CREATOR.createFromParcel(parcel) else null
            return SoldPlanCustomersData(offers, devices, plans, coverages, details, sales)
        }

        override fun newArray(size: Int): Array<SoldPlanCustomersData?> {
            return arrayOfNulls(size)
        }
    }
}
