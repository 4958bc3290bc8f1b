/*
 * Wraps the list of offers that Gson reads from the "offer" key, carries it as a Parcelable, and
 * looks up an offer by its upgrade offer ID. The parcel layout is a presence flag for the list,
 * then the list size, then for each element its own presence flag and, if present, the Offer's
 * data. The Parcel constructor reads back exactly what writeToParcel writes.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TradeInApplyOffer(
    @SerializedName("offer")
    var offerList: List<Offer?>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        offerList = parcel.readInt().let { hasObject ->
            if (hasObject == 0) {
                null
            } else {
                // The size is read only when the list flag is nonzero. A null list therefore takes
                // a single int, while an empty list takes two ints: 1 and then 0.
                val size = parcel.readInt()
                val list = ArrayList<Offer?>(size)
                for (index in 0 until size) {
                    list.add(
                        parcel.readInt().let { hasOffer ->
                            if (hasOffer == 0) {
                                null
                            } else {
                                Offer.CREATOR.createFromParcel(parcel)
                            }
                        }
                    )
                }
                list
            }
        }
    )

    /**
     * For example, the list [A, null] is written as 1, 2, 1, A's data, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        offerList.let { offerList ->
            if (offerList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(offerList.size)
                offerList.forEach { offer ->
                    if (offer == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        offer.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the element of the list, not the argument, whose ID equals the argument's, and the
     * first such element if several match. It returns null when the list is null or nothing
     * matches. A null element compares as a null ID, so it matches only when the argument's ID is
     * also null.
     */
    fun getSelectedOffer(offer: Offer): Offer? {
        return offerList?.find { candidate ->
            candidate?.tradeInUpgradeOfferID == offer.tradeInUpgradeOfferID
        }
    }

    companion object CREATOR : Parcelable.Creator<TradeInApplyOffer> {
        override fun createFromParcel(parcel: Parcel): TradeInApplyOffer {
            return TradeInApplyOffer(parcel)
        }

        override fun newArray(size: Int): Array<TradeInApplyOffer?> {
            return arrayOfNulls(size)
        }
    }
}
