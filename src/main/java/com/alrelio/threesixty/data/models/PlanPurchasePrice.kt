/*
 * Holds a plan's price, tax and billing details, with fields mapped from JSON keys by Gson, and
 * converts them to and from an Android Parcel. writeToParcel writes the fields in declaration
 * order, and the Creator reads them back in exactly that order. Adding, removing or reordering a
 * field therefore needs matching changes in both places. Nested BillingConfig and TaxArray values
 * write their own bytes into the same stream, so their formats must stay in step with this one.
 */
package com.alrelio.threesixty.data.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class PlanPurchasePrice(
    @field:JsonKey("CurrencyID")
    var currencyID: Int?,
    @field:JsonKey("CurrencyCode")
    var currencyCode: String?,
    @field:JsonKey("CurrencySymbol")
    var currencySymbol: String?,
    @field:JsonKey("Amount")
    var amount: Double?,
    @field:JsonKey("InclusiveOfTaxes")
    var inclusiveOfTaxes: Boolean?,
    @field:JsonKey("nonProratedTaxes")
    var nonProratedTaxes: Double?,
    @field:JsonKey("totalTaxAmount")
    var totalTaxAmount: Double?,
    @field:JsonKey("marginAmount")
    var marginAmount: Double?,
    @field:JsonKey("isEmi")
    var isEmi: Boolean?,
    @field:JsonKey("BaseAmount")
    var baseAmount: Double?,
    @field:JsonKey("discount")
    var discount: Double?,
    @field:JsonKey("offers")
    var offers: String?,
    @field:JsonKey("PlanPriceBillingConfig")
    var billingConfig: BillingConfig?,
    @field:JsonKey("TaxArray")
    val taxArray: List<TaxArray?>?
): Parcelable
{
    class Creator : Parcelable.Creator<PlanPurchasePrice> {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        override fun createFromParcel(parcel: Parcel): PlanPurchasePrice {
            // Reads are passed positionally, so their order must match the constructor parameters
            // as well as the write order. For example, a null amount consumed only a single 0, so
            // no double is read for it.
            return PlanPurchasePrice(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BillingConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    // Each list slot has its own presence flag, so null entries inside the list
                    // survive the round trip.
                    if (parcel.readInt() == 0) null else parcelableCreator<TaxArray>().createFromParcel(parcel)
                }
            )
        }

        /**
         * The platform fills this array; it starts with every slot null.
         */
        override fun newArray(size: Int): Array<PlanPurchasePrice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlanPurchasePrice> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The let block ends in a Unit-returning call, so the elvis branch runs only when the
            // field itself is null.
            currencyID?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(currencyCode)
            writeString(currencySymbol)
            amount?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            // A Boolean takes two ints: the flag, then 1 for true or 0 for false. So false writes
            // 1,0, while null writes just 0.
            inclusiveOfTaxes?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            nonProratedTaxes?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            totalTaxAmount?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            marginAmount?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            isEmi?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            baseAmount?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            discount?.let { writeInt(1); writeDouble(it) } ?: writeInt(0)
            writeString(offers)
            // This must produce exactly what BillingConfig.CREATOR consumes in createFromParcel.
            billingConfig?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
            // The list is written as flag, size, then each item. For example, [t, null] writes
            // 1,2,1,<t>,0, while an empty list writes 1,0 and reads back as an empty list.
            taxArray?.let { list ->
                writeInt(1)
                writeInt(list.size)
                for (item in list) {
                    item?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
                }
            } ?: writeInt(0)
        }
    }
}
