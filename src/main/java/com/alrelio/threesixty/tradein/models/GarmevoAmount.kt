/*
 * Groups five optional nested objects (currency, amount, PSL details, customer details and
 * trade-in details) that Gson maps from JSON and that travel inside Parcels. writeToParcel and
 * Creator walk the five fields in the same fixed order, and each field is preceded by a 0/1
 * presence flag, so any reordering on one side must be mirrored on the other.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.alrelio.threesixty.data.models.Currency

data class GarmevoAmount(
    @SerializedName("currency") var currency: Currency?,
    @SerializedName("amount") var amount:AmountGarmevo?,
    @SerializedName("pslDetails") var pslDetails: PslDetails?,
    @SerializedName("customerDetails") var customerDetails: CustomerDetails?,
    @SerializedName("tradeInDetails") var tradeInDetails: TradeInDetails?) : Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, with only amount set the parcel holds 0, 1, amount's own fields, 0, 0, 0.
        // Each nested type must write exactly what its CREATOR reads back, or every later field is
        // read from the wrong position.
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currency!!.writeToParcel(parcel,flags)
        }

        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount!!.writeToParcel(parcel,flags)
        }

        if (pslDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pslDetails!!.writeToParcel(parcel,flags)

        }
        if (customerDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerDetails!!.writeToParcel(parcel,flags)

        }
        if (tradeInDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tradeInDetails!!.writeToParcel(parcel,flags)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GarmevoAmount> {
        override fun createFromParcel(parcel: Parcel): GarmevoAmount {
            // Each flag is read just before its object, and a 0 yields null without consuming
            // anything more from the parcel.
            val currency = if (parcel.readInt() == 0) null
            else Currency.CREATOR.createFromParcel(parcel)
            val amount = if (parcel.readInt() == 0) null
            else AmountGarmevo.CREATOR.createFromParcel(parcel)
            val pslDetails = if (parcel.readInt() == 0) null
            else PslDetails.CREATOR.createFromParcel(parcel)

            val customerDetails = if (parcel.readInt() == 0) null
            else CustomerDetails.CREATOR.createFromParcel(parcel)

            val tradeInDetails = if (parcel.readInt() == 0) null
            else TradeInDetails.CREATOR.createFromParcel(parcel)

            return GarmevoAmount(currency,amount,pslDetails,customerDetails,tradeInDetails)
        }

        override fun newArray(size: Int): Array<GarmevoAmount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Static CREATOR field required by the Parcelable contract so Android can rebuild
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GarmevoAmount> = Creator()
    }
}
