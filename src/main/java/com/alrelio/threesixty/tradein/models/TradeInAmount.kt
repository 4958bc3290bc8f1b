/*
 * Holds a trade-in price breakdown that Gson fills from the JSON keys given in each
 * @SerializedName, and lets it pass between Android components as a Parcelable. Each of the nine
 * nullable fields goes into the parcel as an int presence flag (0 for null, 1 for present),
 * followed by that field's own parcel data when the flag is 1. The Parcel constructor reads these
 * pairs back in the same order that writeToParcel writes them, so the two must always list the
 * fields in the primary-constructor order. CREATOR is how Android rebuilds an instance from a
 * parcel.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.data.models.Currency

data class TradeInAmount(
    @SerializedName("npoAmount")
    var npoAmount: Amount?,

    @SerializedName("woDiagnosisAmount")
    var woDiagnosisAmount: Amount?,

    @SerializedName("wDiagnosisAmount")
    var wDiagnosisAmount: Amount?,

    @SerializedName("uptoAmount")
    var upToAmount: Amount?,

    @SerializedName("abbAmount")
    var abbAmount: Amount?,

    @SerializedName("currency")
    var currency: Currency?,

    @SerializedName("offerAmount")
    var offerAmount: OfferAmount?,

    @SerializedName("topUpAmount")
    var topUpAmount: TopUpAmount?,

    @SerializedName("tradeInDetails")
    var tradeInDetails: TradeInDetails?
) : Parcelable {
    /**
     * Reads nine flag-then-value pairs in primary-constructor order. A flag of 0 yields null and
     * consumes nothing more. Any other value hands the parcel to the nested type's creator, which
     * must consume exactly the bytes that type's writeToParcel produced, or every later field is
     * misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                // Fills npoAmount; the next four Amount reads fill woDiagnosisAmount,
                // wDiagnosisAmount, upToAmount and abbAmount, in that order.
                Amount.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                Amount.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                Amount.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                Amount.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                Amount.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                Currency.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                OfferAmount.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                // Gets the TopUpAmount creator through kotlinx.parcelize's parcelableCreator
                // rather than a named CREATOR field, but the flag handling is the same as for the
                // other fields.
                parcelableCreator<TopUpAmount>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                TradeInDetails.CREATOR.createFromParcel(parcel)
            }
        }
    )

    /**
     * Writes each field in declared order: an int 0 when it is null, or an int 1 followed by the
     * field's own writeToParcel output with the same flags. For example, if only currency is set,
     * the parcel holds 0,0,0,0,0,1, the currency data, then 0,0,0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        npoAmount.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }

        woDiagnosisAmount.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }

        wDiagnosisAmount.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }

        upToAmount.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }

        abbAmount.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }

        currency.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }

        offerAmount.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }

        topUpAmount.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }

        tradeInDetails.let { here ->
            if (here == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                here.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<TradeInAmount> {
        override fun createFromParcel(parcel: Parcel): TradeInAmount {
            return TradeInAmount(parcel)
        }

        override fun newArray(size: Int): Array<TradeInAmount?> {
            return arrayOfNulls(size)
        }
    }
}
