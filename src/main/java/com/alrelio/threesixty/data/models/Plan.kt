/*
 * Holds one plan as parsed from JSON by Gson, and lets the app pass it between Android components
 * as a Parcelable. Each property is read from the JSON key in its SerializedName annotation. The
 * derived getters merge the price entries and the upfront-payment flag into one list of billing
 * options, sorted by EMI amount. writeToParcel and Creator.createFromParcel must process fields in
 * exactly the same order: each nullable scalar or nested object has a 0/1 presence marker first,
 * each list has a marker and then a count, and each string is written directly. Adding, removing
 * or reordering a field needs the same change on both sides, or every later field is read from the
 * wrong position.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equals, hashCode and copy use every constructor property, including the var
 * ones. Reassigning a price or currency field after parsing therefore changes how the instance
 * compares and hashes.
 */
data class Plan(
    @SerializedName("PlanID") val planId: Int?,
    @SerializedName("PlanName") val planName: String?,
    @SerializedName("PlanType") val planType: String?,
    @SerializedName("PlanCode") val planCode: String?,
    @SerializedName("ExternalPlanCode")
    var externalPlanCode: String?,
    @SerializedName("Active") val active: Boolean?,
    @SerializedName("Archived") val archived: Boolean?,
    @SerializedName("PlanDisplayName") val planDisplayName: String?,
    @SerializedName("PlanDescription") val planDescription: String?,
    @SerializedName("PlanHeader") val planHeader: String?,
    @SerializedName("PlanConfig") val planConfig: PlanConfig?,
    @SerializedName("PlanDiscounts") val planDiscounts: PlanDiscounts?,
    @SerializedName("Group") val group: Int?,
    @SerializedName("SuperGroup") val superGroup: Int?,
    @SerializedName("SuperGroupEligibilityCheckFields") val superGroupEligibilityCheckFields: List<String>?,
    @SerializedName("AllowPlanCreation") val allowPlanCreation: Boolean?,
    @SerializedName("PlanPriceArray") var planPriceArray: List<PlanPrice>?,
    @SerializedName("TotalPrice") var totalPrice: Double?,
    @SerializedName("TotalEMIAmount") var totalEMIAmount: Double?,
    @SerializedName("planPriceDetails") var planPriceObject: PlanPrice?,
    @SerializedName("CurrencyCode") var currencyCode: String?,
    @SerializedName("CurrencyID") var currencyId: Int?,
    @SerializedName("PlanPriceID") var planPriceID: Int?,
    @SerializedName("Status") val status: Int?,
    @SerializedName("ProductArray") var productArray: List<QuanoLio>?,
    @SerializedName("TermsAndConditionsLink") val termsAndConditionsLink: String?,
    @SerializedName("AboutLink") val aboutLink: String?,
    @SerializedName("PlanValidity") var planValidity: String?,
    @SerializedName("RenewalPlanCode") var renewalPlanCode: String?,
    @SerializedName("PlanRenewalOfferID") var renewalOfferId: Int?,
    @SerializedName("Frequency") var frequency: Int?,
    @SerializedName("FrequencyUnitDisplay") var frequencyUnitDisplay: String?,
    @SerializedName("UpfrontPaymentAllowed") var upfrontPaymentAllowed: Int?
) : Parcelable {

    // Never null: it falls back from planDisplayName to planName and then to an empty string.
    // toString returns this value, so anything that renders the plan through toString shows it.
    val displayName: String
        get() = planDisplayName ?: planName ?: ""

    // Returns false right away for a null id, and also when productArray is null. For example, an
    // id of 7 against products with ids 3 and 7 is true, because any() stops at the first match.
    fun containsProductWithId(productId: Int?): Boolean {
        if (productId == null)
            return false
        return this.productArray?.any {
            // The safe call means a null element is treated as a non-match and does not throw.
            it?.productId == productId
        } ?: false
    }

    val diagnosisAppName: String
        get() = planConfig?.diagnosisApp ?: ""

    // Builds a new list on each access by joining every price entry's planPriceBillingConfig, in
    // planPriceArray order. Null or empty config lists add nothing, and a null planPriceArray
    // gives an empty list.
    val billingConfigList: List<BillingConfig>
        get() {
            val list = mutableListOf<BillingConfig>()
            planPriceArray?.forEach {
                it.planPriceBillingConfig?.let { priceConfigList ->
                    if (priceConfigList.isNotEmpty()) {
                        list.addAll(priceConfigList)
                    }
                }
            }
            return list
        }

    // When upfront payment is allowed, first adds an entry built from totalPrice and planPriceID,
    // then every billing config, then sorts by eMIAmount from highest to lowest.
    // sortedByDescending is stable, so entries with equal amounts keep their insertion order, with
    // the upfront entry before the rest. If eMIAmount can be null, those entries sort last,
    // because Kotlin's compareValues treats null as smallest.
    val allBillingConfigList: List<BillingConfig>
        get() {
            val list = mutableListOf<BillingConfig>()
            if (isUpfrontPaymentAllowed) {
                list.add(BillingConfig(this.totalPrice, this.planPriceID))
            }
            list.addAll(billingConfigList)
            return list.sortedByDescending { it.eMIAmount }
        }

    val isUpfrontPaymentAllowed: Boolean
        get() {
            // A missing flag counts as allowed. Only the value 1 also allows it, so 0 or 2 returns
            // false, while null returns true.
            return upfrontPaymentAllowed == null || upfrontPaymentAllowed == 1
        }

    override fun toString(): String {
        return displayName
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable Int, Double or Boolean is written as a marker int (0 = null, 1 = present) and
    // then its value. Booleans become 1 or 0. For example, active = false writes 1 and then 0, and
    // active = null writes only 0. writeString encodes null strings itself, so strings have no
    // marker.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (planId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planId)
        }
        dest.writeString(planName)
        dest.writeString(planType)
        dest.writeString(planCode)
        dest.writeString(externalPlanCode)
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (active) 1 else 0)
        }
        if (archived == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (archived) 1 else 0)
        }
        dest.writeString(planDisplayName)
        dest.writeString(planDescription)
        dest.writeString(planHeader)
        // Nested objects write their fields inline through their own writeToParcel, so no class
        // name is stored. The reader must therefore call PlanConfig.CREATOR directly at the same
        // position.
        if (planConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            planConfig.writeToParcel(dest, flags)
        }
        if (planDiscounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            planDiscounts.writeToParcel(dest, flags)
        }
        if (group == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(group)
        }
        if (superGroup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(superGroup)
        }
        // writeStringList records a null list itself, so no marker comes before it.
        dest.writeStringList(superGroupEligibilityCheckFields)
        if (allowPlanCreation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowPlanCreation) 1 else 0)
        }
        // Written as marker, size, then each element inline. For example, two prices give 1, 2,
        // then the first price's fields, then the second's. An empty list gives 1, 0, which the
        // reader turns back into an empty list rather than null.
        if (planPriceArray == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planPriceArray!!.size)
            for (planPriceElement in planPriceArray!!) {
                planPriceElement.writeToParcel(dest, flags)
            }
        }
        // Doubles use the same marker scheme, but the value goes through writeDouble, so the
        // reader must use readDouble here.
        if (totalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalPrice!!)
        }
        if (totalEMIAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalEMIAmount!!)
        }
        if (planPriceObject == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            planPriceObject!!.writeToParcel(dest, flags)
        }
        dest.writeString(currencyCode)
        if (currencyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currencyId!!)
        }
        if (planPriceID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planPriceID!!)
        }
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        // Products use the same marker, count and inline-element layout as the price list, and are
        // read back through QuanoLio.CREATOR.
        if (productArray == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productArray!!.size)
            for (productArrayElement in productArray!!) {
                productArrayElement.writeToParcel(dest, flags)
            }
        }
        dest.writeString(termsAndConditionsLink)
        dest.writeString(aboutLink)
        dest.writeString(planValidity)
        dest.writeString(renewalPlanCode)
        if (renewalOfferId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(renewalOfferId!!)
        }
        if (frequency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(frequency!!)
        }
        dest.writeString(frequencyUnitDisplay)
        // This is the last field written. createFromParcel reads it last, so any new field must be
        // added after it on both sides.
        if (upfrontPaymentAllowed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(upfrontPaymentAllowed!!)
        }
    }

    // Reads fields in the same order as writeToParcel and builds the plan with the constructor.
    // Any difference in order shifts every later read.
    class Creator : android.os.Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
            // Reads the presence marker first. A 0 means null and nothing else is read for this
            // field; otherwise the next int is the value.
            val planId: Int?
            if (parcel.readInt() == 0) {
                planId = null
            } else {
                planId = parcel.readInt()
            }
            val planName = parcel.readString()
            val planType = parcel.readString()
            val planCode = parcel.readString()
            val externalPlanCode = parcel.readString()
            val active: Boolean?
            if (parcel.readInt() == 0) {
                active = null
            } else {
                // Any non-zero int decodes to true, which matches the 1/0 that writeToParcel
                // writes.
                active = parcel.readInt() != 0
            }
            val archived: Boolean?
            if (parcel.readInt() == 0) {
                archived = null
            } else {
                archived = parcel.readInt() != 0
            }
            val planDisplayName = parcel.readString()
            val planDescription = parcel.readString()
            val planHeader = parcel.readString()
            val planConfig: PlanConfig?
            if (parcel.readInt() == 0) {
                planConfig = null
            } else {
                // Calls the nested type's CREATOR directly because the writer stored its fields
                // inline, with no type information.
                planConfig = PlanConfig.CREATOR.createFromParcel(parcel)
            }
            val planDiscounts: PlanDiscounts?
            if (parcel.readInt() == 0) {
                planDiscounts = null
            } else {
                planDiscounts = PlanDiscounts.CREATOR.createFromParcel(parcel)
            }
            val group: Int?
            if (parcel.readInt() == 0) {
                group = null
            } else {
                group = parcel.readInt()
            }
            val superGroup: Int?
            if (parcel.readInt() == 0) {
                superGroup = null
            } else {
                superGroup = parcel.readInt()
            }
            // Returns null when writeStringList recorded a null list, so null survives the round
            // trip.
            val superGroupEligibilityCheckFields = parcel.createStringArrayList()
            val allowPlanCreation: Boolean?
            if (parcel.readInt() == 0) {
                allowPlanCreation = null
            } else {
                allowPlanCreation = parcel.readInt() != 0
            }
            val planPriceArray: ArrayList<PlanPrice>?
            if (parcel.readInt() == 0) {
                planPriceArray = null
            } else {
                // The count comes before the elements and sets the list's starting capacity.
                // Exactly that many elements are then read, in the order they were written.
                val input = parcel.readInt()
                planPriceArray = ArrayList<PlanPrice>(input)
                for (readParcelableElement in 0 until input) {
                    planPriceArray.add(PlanPrice.CREATOR.createFromParcel(parcel))
                }
            }
            val totalPrice: Double?
            if (parcel.readInt() == 0) {
                totalPrice = null
            } else {
                totalPrice = parcel.readDouble()
            }
            val totalEMIAmount: Double?
            if (parcel.readInt() == 0) {
                totalEMIAmount = null
            } else {
                totalEMIAmount = parcel.readDouble()
            }
            val planPriceObject: PlanPrice?
            if (parcel.readInt() == 0) {
                planPriceObject = null
            } else {
                planPriceObject = PlanPrice.CREATOR.createFromParcel(parcel)
            }
            val currencyCode = parcel.readString()
            val currencyId: Int?
            if (parcel.readInt() == 0) {
                currencyId = null
            } else {
                currencyId = parcel.readInt()
            }
            val planPriceID: Int?
            if (parcel.readInt() == 0) {
                planPriceID = null
            } else {
                planPriceID = parcel.readInt()
            }
            val status: Int?
            if (parcel.readInt() == 0) {
                status = null
            } else {
                status = parcel.readInt()
            }
            val productArray: ArrayList<QuanoLio>?
            if (parcel.readInt() == 0) {
                productArray = null
            } else {
                // Uses the same count-then-elements reading as the price list. A count of 0 gives
                // an empty list, not null.
                val input = parcel.readInt()
                productArray = ArrayList<QuanoLio>(input)
                for (readParcelableElement in 0 until input) {
                    productArray.add(QuanoLio.CREATOR.createFromParcel(parcel))
                }
            }
            val termsAndConditionsLink = parcel.readString()
            val aboutLink = parcel.readString()
            val planValidity = parcel.readString()
            val renewalPlanCode = parcel.readString()
            val renewalOfferId: Int?
            if (parcel.readInt() == 0) {
                renewalOfferId = null
            } else {
                renewalOfferId = parcel.readInt()
            }

            val frequency: Int?
            if (parcel.readInt() == 0) {
                frequency = null
            } else {
                frequency = parcel.readInt()
            }

            val frequencyUnitDisplay = parcel.readString()

            // The final marker and value, matching the last write in writeToParcel.
            val upfrontPaymentAllowed: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            // Arguments are positional and must follow the constructor's declaration order.
            // Several neighbours share a type, such as planName, planType and planCode (all
            // String?), so swapping two of them still compiles but silently mixes up their values.
            return Plan(
                planId,
                planName,
                planType,
                planCode,
                externalPlanCode,
                active,
                archived,
                planDisplayName,
                planDescription,
                planHeader,
                planConfig,
                planDiscounts,
                group,
                superGroup,
                superGroupEligibilityCheckFields,
                allowPlanCreation,
                planPriceArray,
                totalPrice,
                totalEMIAmount,
                planPriceObject,
                currencyCode,
                currencyId,
                planPriceID,
                status,
                productArray,
                termsAndConditionsLink,
                aboutLink,
                planValidity,
                renewalPlanCode,
                renewalOfferId,
                frequency,
                frequencyUnitDisplay,
                upfrontPaymentAllowed)
        }

        /**
         * Android calls this to allocate arrays of plans; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Plan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<Plan> = Creator()
    }

}
