/*
 * Holds one trade-in upgrade offer, filled by Gson from the JSON keys in its annotations and
 * carried between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * order, and createFromParcel reads them back in that same order. Each nullable number or Boolean
 * is preceded by an int flag: 0 means null, 1 means a value follows. The nested mpns list is
 * written element by element through Mpn's own parcel code. Two lookup helpers search mpns by MPN
 * string to get IDs for the chosen device.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Offer(
    @SerializedName("TradeInUpgradeOfferID") var tradeInUpgradeOfferID: Int?,
    @SerializedName("TradeInUpgradeOfferRangeID") var tradeInUpgradeOfferRangeID: Int?,
    @SerializedName("OfferName") var offerName: String?,
    @SerializedName("OfferDesc") var offerDesc: String?,
    @SerializedName("ValueType") var valueType: String?,
    @SerializedName("Value") var value: Double?,
    @SerializedName("ProductUniqueID") var productUniqueId: String?,
    @SerializedName("paymentModes") var paymentModes: ArrayList<String>?,
    @SerializedName("PaymentMode") var selectedPaymentMode: String?,
    @SerializedName("DeviceCollectionType") var deviceCollectionType: String?,
    @SerializedName("DeferredDeviceCollection") var isDeferredDeviceCollection: Boolean?,
    @SerializedName("MPN") var mPN: String?,
    @SerializedName("TradeInUpgradeMPNID") var tradeInUpgradeMPNID: Int?,
    @SerializedName("mpns") var mpns: ArrayList<Mpn?>?,
    @SerializedName("ValidationID") var validationID: Int?,
    @SerializedName("TradeInUpgradeDetailID") var tradeInUpgradeDetailID: Int?
) : Parcelable {
    val offerDescription: String?
        get() = offerDesc

    /**
     * Returns the tradeInUpgradeMPNID of the first entry whose mPN equals mpnValue, as text. If
     * mpns is null, nothing matches, or the ID is null, the safe-call chain yields null, and
     * toString turns it into the string "null". A null mpnValue also matches null entries.
     */
    fun getTradeInUpgradeMpnID(mpnValue: String?): String {
        return this.mpns?.firstOrNull { it?.mPN == mpnValue }?.tradeInUpgradeMPNID.toString()
    }

    // -1 when there is no matching MPN or it has no brand
    fun getNewDeviceBrandId(mPN: String): Int {
        // Because mPN is non-null here, a null entry in mpns never matches.
        return this.mpns?.firstOrNull { it?.mPN == mPN }?.brandID ?: -1
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            // The first readInt consumes the presence flag, and only when it is nonzero does the
            // second readInt consume the value.
            val tradeInUpgradeOfferID = if (parcel.readInt() == 0) null else parcel.readInt()
            val tradeInUpgradeOfferRangeID = if (parcel.readInt() == 0) null else parcel.readInt()
            val offerName = parcel.readString()
            val offerDesc = parcel.readString()
            val valueType = parcel.readString()
            val value = if (parcel.readInt() == 0) null else parcel.readDouble()
            val productUniqueId = parcel.readString()
            // This pairs with writeStringList, which also carries a null list, so no separate flag
            // is written for paymentModes.
            val paymentModes = parcel.createStringArrayList()
            val selectedPaymentMode = parcel.readString()
            val deviceCollectionType = parcel.readString()
            // The Boolean is stored as a flag followed by 1 for true or 0 for false.
            val isDeferredDeviceCollection = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mPN = parcel.readString()
            val tradeInUpgradeMPNID = if (parcel.readInt() == 0) null else parcel.readInt()
            // The layout is flag, then size, then for each element its own flag followed by Mpn's
            // parcel data. Mpn.CREATOR must read exactly what Mpn.writeToParcel writes, or every
            // later field shifts.
            val mpns = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Mpn?>(size)
                repeat(size) {
                    list.add(if (parcel.readInt() == 0) null else Mpn.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val validationID = if (parcel.readInt() == 0) null else parcel.readInt()
            val tradeInUpgradeDetailID = if (parcel.readInt() == 0) null else parcel.readInt()
            // The arguments follow the constructor's parameter order.
            return Offer(
                tradeInUpgradeOfferID,
                tradeInUpgradeOfferRangeID,
                offerName,
                offerDesc,
                valueType,
                value,
                productUniqueId,
                paymentModes,
                selectedPaymentMode,
                deviceCollectionType,
                isDeferredDeviceCollection,
                mPN,
                tradeInUpgradeMPNID,
                mpns,
                validationID,
                tradeInUpgradeDetailID
            )
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror createFromParcel step for step. Writing or reading one field out of order
     * misaligns every read after it. For example, a null tradeInUpgradeOfferID writes just 0,
     * while 42 writes 1 then 42.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (tradeInUpgradeOfferID == null) writeInt(0)
        else {
            writeInt(1)
            // The !! is needed because a mutable var property cannot be smart cast after the null
            // check.
            writeInt(tradeInUpgradeOfferID!!)
        }

        if (tradeInUpgradeOfferRangeID == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(tradeInUpgradeOfferRangeID!!)
        }

        writeString(offerName)

        writeString(offerDesc)

        writeString(valueType)

        if (value == null) writeInt(0)
        else {
            writeInt(1)
            writeDouble(value!!)
        }

        writeString(productUniqueId)

        writeStringList(paymentModes)

        writeString(selectedPaymentMode)

        writeString(deviceCollectionType)

        if (isDeferredDeviceCollection == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(if (isDeferredDeviceCollection!!) 1 else 0)
        }

        writeString(mPN)

        if (tradeInUpgradeMPNID == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(tradeInUpgradeMPNID!!)
        }

        if (mpns == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(mpns!!.size)
            // Entries are flagged one by one, so [null, m] writes size 2, then 0, then 1 followed
            // by m's fields.
            mpns!!.forEach {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }

        if (validationID == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(validationID!!)
        }

        if (tradeInUpgradeDetailID == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(tradeInUpgradeDetailID!!)
        }
    }
}
