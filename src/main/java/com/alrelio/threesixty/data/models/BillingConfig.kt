/*
 * Holds a plan's billing settings read from JSON through Gson keys and passed between Android
 * components as a Parcelable. writeToParcel writes each nullable number as a presence flag
 * followed by the value, and writes the unit text as a plain string. CREATOR.createFromParcel
 * reads the fields back in exactly that order, so any change to one sequence must be matched in
 * the other.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class BillingConfig(
    @SerializedName("EMIAmount")
    var eMIAmount: Double?,
    @SerializedName("OriginalEMIAmount") val originalEMIAmount: Double?,
    @SerializedName("Frequency")
    var frequency: Int?,
    @SerializedName("FrequencyUnitDisplay")
    var frequencyUnitDisplay: String?,
    @SerializedName("PlanPriceID")
    var planPriceID: Int?,
    @SerializedName("PlanPriceBillingConfigID")
    var planPriceBillingConfigID: Int?

) : Parcelable {
    /**
     * The two-argument form sets the other numbers to 0 and the unit text to "", so only eMIAmount
     * and planPriceID can be null this way.
     */
    constructor(eMIAmount: Double?, planPriceID: Int?) : this(
        eMIAmount = eMIAmount,
        originalEMIAmount = 0.0,
        frequency = 0,
        frequencyUnitDisplay = "",
        planPriceID = planPriceID,
        planPriceBillingConfigID = 0
    )

    /**
     * The read order is eMIAmount, originalEMIAmount, frequency, frequencyUnitDisplay,
     * planPriceID, planPriceBillingConfigID, the same as writeToParcel, and one field read out of
     * step shifts every later value.
     */
    companion object CREATOR : Parcelable.Creator<BillingConfig> {
        override fun createFromParcel(parcel: Parcel): BillingConfig {
            // Each numeric argument reads its flag first and reads the value only when the flag is
            // nonzero, so a null field takes one int in the parcel.
            return BillingConfig(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        // Returns size empty slots for Parcelable arrays to fill.
        override fun newArray(size: Int): Array<BillingConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 flag is written before a present value and a lone 0 for null. For example, eMIAmount
        // 250.0 becomes 1 then 250.0, and null becomes just 0.
        eMIAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        }?:kotlin.run {
            parcel.writeInt(0)
        }

        originalEMIAmount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(originalEMIAmount)
        }?:kotlin.run {
            parcel.writeInt(0)
        }

        frequency?.let {
            parcel.writeInt(1)
            parcel.writeInt(frequency!!)
        }?:kotlin.run {
            parcel.writeInt(0)
        }
        // The unit text needs no flag because a Parcel string carries null on its own, and the
        // bare readString in createFromParcel matches this.
        parcel.writeString(frequencyUnitDisplay)

        planPriceID?.let {
            parcel.writeInt(1)
            parcel.writeInt(planPriceID!!)
        }?:kotlin.run {
            parcel.writeInt(0)
        }

        planPriceBillingConfigID?.let {
            parcel.writeInt(1)
            parcel.writeInt(planPriceBillingConfigID!!)
        }?:kotlin.run {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
