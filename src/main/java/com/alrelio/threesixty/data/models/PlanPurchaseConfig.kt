/*
 * Groups plan, country and product subcategory IDs with a list of RequiredFields, filled by Gson
 * from the annotated keys and passed between Android components as a Parcelable. The private
 * Parcel constructor must read in the order writeToParcel writes: four nullable ints, each behind
 * a 0 or 1 flag, then the list as a flag, a size and the items. The explicit equals and hashCode
 * cover all five properties, while toString remains the data-class one.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PlanPurchaseConfig(
    @field:SerializedName("PlanProductSubcategoryPurchaseConfigID")
    var planProductSubcategoryPurchaseConfigID: Int?,
    @field:SerializedName("PlanID")
    var planID: Int?,
    @field:SerializedName("CountryID")
    var countryID: Int?,
    @field:SerializedName("ProductSubCategoryID")
    var productSubCategoryID: Int?,
    @field:SerializedName("RequiredFieldsForPurchase")
    var requiredFieldsForPurchase: List<RequiredFields>?
) : Parcelable {
    /**
     * A 0 flag yields null and anything else means the next int is the value; a missing read would
     * misalign every later field.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // size followed by the items, each written without a presence flag
            val size = parcel.readInt()
            // An empty list comes back as an empty ArrayList rather than null.
            val list = ArrayList<RequiredFields>(size)
            for (i in 0 until size) {
                list.add(RequiredFields.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    /**
     * Every property is a var, so no smart cast survives the null check and each value is
     * unwrapped with the double-bang; countryID = 7 is written as 1, 7 and a null countryID as 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (planProductSubcategoryPurchaseConfigID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(planProductSubcategoryPurchaseConfigID!!)
        }

        if (planID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(planID!!)
        }

        if (countryID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(countryID!!)
        }

        if (productSubCategoryID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(productSubCategoryID!!)
        }

        if (requiredFieldsForPurchase == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The size goes first so the reader knows how many RequiredFields to build, and items
            // carry no flag of their own.
            parcel.writeInt(requiredFieldsForPurchase!!.size)
            requiredFieldsForPurchase!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlanPurchaseConfig> {
        override fun createFromParcel(parcel: Parcel): PlanPurchaseConfig {
            return PlanPurchaseConfig(parcel)
        }

        override fun newArray(size: Int): Array<PlanPurchaseConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, where the Android framework expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlanPurchaseConfig> = Creator()
    }

    /**
     * Lists compare element by element, so RequiredFields' own equals decides this last check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanPurchaseConfig) return false

        if (planProductSubcategoryPurchaseConfigID != other.planProductSubcategoryPurchaseConfigID) return false
        if (planID != other.planID) return false
        if (countryID != other.countryID) return false
        if (productSubCategoryID != other.productSubCategoryID) return false
        if (requiredFieldsForPurchase != other.requiredFieldsForPurchase) return false

        return true
    }

    /**
     * Nulls count as 0, so with only planID = 2 set the result is 2 * 31^3 = 59582. Because all
     * properties are mutable, changing one after the object is placed in a hash set or used as a
     * map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = planProductSubcategoryPurchaseConfigID ?: 0
        result = 31 * result + (planID ?: 0)
        result = 31 * result + (countryID ?: 0)
        result = 31 * result + (productSubCategoryID ?: 0)
        result = 31 * result + (requiredFieldsForPurchase?.hashCode() ?: 0)
        return result
    }
}
