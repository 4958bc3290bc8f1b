/*
 * Bundles a trade-in request, its calculation and a currency into one object that Gson can map by
 * JSON key and Android can pass between components in a Parcel. writeToParcel and the Parcel
 * constructor walk the three fields in the same order, so changing the order on only one side
 * would misalign every later read. CREATOR sends framework unparceling into that constructor.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.data.models.Currency

/**
 * Parcelable model whose fields carry serialized names via SerializedName; the parcel layout is three flagged
 * entries in constructor order.
 */
data class OrignalRequest(
    @SerializedName("tradeInRequest")
    var tradeInRequest: TradeInRequest?,
    @SerializedName("calculation")
    var calculation: Calculation?,
    @SerializedName("currency")
    var currency: Currency?
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TradeInRequest.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Calculation.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Currency.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local val so the null check can smart-cast it, which a
        // mutable var does not allow.
        val tradeInRequest = tradeInRequest
        if (tradeInRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own layout here, which must match what
            // TradeInRequest.CREATOR reads at the same position.
            tradeInRequest.writeToParcel(parcel, flags)
        }
        val calculation = calculation
        if (calculation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            calculation.writeToParcel(parcel, flags)
        }
        val currency = currency
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The reader tests this flag with != 0 rather than == 0, so any nonzero flag means the
            // currency is present.
            currency.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no field is a special object such as a file descriptor.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrignalRequest> {
        override fun createFromParcel(parcel: Parcel): OrignalRequest {
            return OrignalRequest(parcel)
        }

        override fun newArray(size: Int): Array<OrignalRequest?> {
            return arrayOfNulls(size)
        }
    }

}
