/*
 * Holds one plan price entry that Gson fills from the annotated keys, and carries it between
 * Android components as a Parcelable. The private Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, so adding, removing or reordering a field means changing
 * both together. Nullable numbers and objects are sent after an int presence flag, while strings
 * rely on writeString and readString to carry null. Nested BillingConfig values go through
 * BillingConfig's own writeToParcel and CREATOR.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PlanPrice(
    @field:SerializedName("PlanPriceID")
    val planPriceID: Int?,
    @field:SerializedName("PlanID")
    val planID: Int?,
    @field:SerializedName("CountryID")
    val countryID: Int?,
    @field:SerializedName("CurrencyID")
    val currencyID: Int?,
    @field:SerializedName("CurrencyCode")
    val currencyCode: String?,
    @field:SerializedName("TotalPrice")
    var totalPrice: Double?,
    @field:SerializedName("TotalEMIAmount")
    var totalEMIAmount: Double?,
    @field:SerializedName("Type")
    val type: String?,
    @field:SerializedName("Value")
    val value: String?,
    @field:SerializedName("UpfrontPaymentAllowed")
    var upfrontPaymentAllowed: Int?,
    @field:SerializedName("planPriceBillingConfig")
    val planPriceBillingConfig: List<BillingConfig>?,
    @field:SerializedName("planPriceBillingConfigObj")
    val planPriceBillingObject: BillingConfig?,
    @field:SerializedName("PlanGroupID")
    val planGroupID: Int?
) : Parcelable {

    /**
     * Each conditional reads the flag first and only then the value, so planPriceID = 5 consumes
     * the ints 1 and 5 while null consumes only 0; a skipped read would shift every later field.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // size followed by the items, each written without a presence flag
            val size = parcel.readInt()
            // An empty list is written as flag 1 and size 0 and comes back as an empty ArrayList,
            // not null; only a 0 flag gives null.
            val list = ArrayList<BillingConfig>(size)
            for (i in 0 until size) {
                list.add(BillingConfig.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else BillingConfig.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * For a list of two configs this emits 1, 2, then the bytes of both items, with no flag in
     * front of each item, because the element type is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (planPriceID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(planPriceID)
        }

        if (planID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(planID)
        }

        if (countryID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(countryID)
        }

        if (currencyID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(currencyID)
        }

        parcel.writeString(currencyCode)

        // totalPrice is a var, so the compiler cannot smart-cast it after the null check and needs
        // the double-bang; the same holds for totalEMIAmount and upfrontPaymentAllowed.
        if (totalPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(totalPrice!!)
        }

        if (totalEMIAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(totalEMIAmount!!)
        }

        // No flag is written here, because writeString records null itself.
        parcel.writeString(type)
        parcel.writeString(value)

        if (upfrontPaymentAllowed == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(upfrontPaymentAllowed!!)
        }

        if (planPriceBillingConfig == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(planPriceBillingConfig.size)
            planPriceBillingConfig.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (planPriceBillingObject == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            planPriceBillingObject.writeToParcel(parcel, flags)
        }

        if (planGroupID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(planGroupID)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlanPrice> {
        override fun createFromParcel(parcel: Parcel): PlanPrice {
            return PlanPrice(parcel)
        }

        override fun newArray(size: Int): Array<PlanPrice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlanPrice> = Creator()
    }

    /**
     * Replaces the data-class equals with a field-by-field check over all thirteen properties;
     * lists compare element by element, so BillingConfig's equals decides them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlanPrice) return false

        if (planPriceID != other.planPriceID) return false
        if (planID != other.planID) return false
        if (countryID != other.countryID) return false
        if (currencyID != other.currencyID) return false
        if (currencyCode != other.currencyCode) return false
        // boxed comparison through Double.equals rather than IEEE 754 equality
        if (totalPrice as Any? != other.totalPrice) return false
        // Under this comparison two NaN amounts count as equal, while 0.0 and -0.0 do not.
        if (totalEMIAmount as Any? != other.totalEMIAmount) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (upfrontPaymentAllowed != other.upfrontPaymentAllowed) return false
        if (planPriceBillingConfig != other.planPriceBillingConfig) return false
        if (planPriceBillingObject != other.planPriceBillingObject) return false
        if (planGroupID != other.planGroupID) return false

        return true
    }

    /**
     * Folds the fields with a multiplier of 31, counting nulls as 0, so an instance with every
     * field null hashes to 0; Double.hashCode agrees with the Double.equals used above.
     */
    override fun hashCode(): Int {
        var result = planPriceID ?: 0
        result = 31 * result + (planID ?: 0)
        result = 31 * result + (countryID ?: 0)
        result = 31 * result + (currencyID ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (totalEMIAmount?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (upfrontPaymentAllowed?.hashCode() ?: 0)
        result = 31 * result + (planPriceBillingConfig?.hashCode() ?: 0)
        result = 31 * result + (planPriceBillingObject?.hashCode() ?: 0)
        result = 31 * result + (planGroupID?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns only the Value string, or an empty string when it is null, so two prices with equal
     * values but different IDs print the same.
     */
    override fun toString(): String {
        return this.value ?: ""
    }
}
