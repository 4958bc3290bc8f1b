/*
 * Models a pending trade-in request that Gson fills from the JSON keys in the annotations, and
 * passes it between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay in step: both handle fields in constructor order, and nullable numbers and the
 * attribute list carry presence flags. The Status enum ties localized status texts to resources,
 * and the getters derive display text and tint from statusDisplayName, with fallbacks. getVariant
 * joins the attribute values into one label, which toString also returns.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

/**
 * Only garmevoRequestID has a default (0); every other constructor argument must be passed, even
 * if it is null.
 */
data class PendingGarmevoRequest(
    @SerializedName("GarmevoRequestID")
    var garmevoRequestID: Int? = 0,
    @SerializedName("SkuModelID")
    val skuModelID: Int?,
    @SerializedName("GarmevoDate")
    val garmevoDate: String?,
    @SerializedName("GarmevoReferenceID")
    var garmevoReferenceID: String?,
    @SerializedName("ProductUniqueID")
    var productUniqueID: String?,
    @SerializedName("ProductName")
    var productName: String?,
    @SerializedName("Status")
    var status: String?,
    @SerializedName("StatusDisplayName")
    val statusDisplayName: String?,
    @SerializedName("GarmevoAmount")
    var garmevoAmount: Double?,
    @SerializedName("TradeInAmount")
    var tradeInAmount: Double?,
    @SerializedName("ExpiryDate")
    var expiryDate: String?,
    @SerializedName("CurrentTimestamp")
    var currentTimestamp: String?,
    @SerializedName("SkuModelDetails")
    var skuModelDetails: List<SKUModelAttributes>?
) : Parcelable {

    // Nullable numbers and the list are preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val garmevoRequestID = garmevoRequestID
        if (garmevoRequestID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(garmevoRequestID)
        }
        val skuModelID = skuModelID
        if (skuModelID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skuModelID)
        }
        parcel.writeString(garmevoDate)
        parcel.writeString(garmevoReferenceID)
        parcel.writeString(productUniqueID)
        parcel.writeString(productName)
        parcel.writeString(status)
        parcel.writeString(statusDisplayName)
        val garmevoAmount = garmevoAmount
        if (garmevoAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(garmevoAmount)
        }
        val tradeInAmount = tradeInAmount
        if (tradeInAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(tradeInAmount)
        }
        parcel.writeString(expiryDate)
        parcel.writeString(currentTimestamp)
        val skuModelDetails = skuModelDetails
        if (skuModelDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader can loop exactly that many
            // times. Elements are written without a class name, so they must be read back with
            // SKUModelAttributes' own creator.
            parcel.writeInt(skuModelDetails.size)
            for (attributes in skuModelDetails) {
                attributes.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PendingGarmevoRequest> {
        override fun createFromParcel(parcel: Parcel): PendingGarmevoRequest {
            // Reads mirror writeToParcel field for field, so reordering either side shifts every
            // later value. The flag is read before the value: a written 1 then 42 gives 42, while
            // a written 0 gives null and consumes no extra int.
            val garmevoRequestID = if (parcel.readInt() == 0) null else parcel.readInt()
            val skuModelID = if (parcel.readInt() == 0) null else parcel.readInt()
            val garmevoDate = parcel.readString()
            val garmevoReferenceID = parcel.readString()
            val productUniqueID = parcel.readString()
            val productName = parcel.readString()
            val status = parcel.readString()
            val statusDisplayName = parcel.readString()
            val garmevoAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val tradeInAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val expiryDate = parcel.readString()
            val currentTimestamp = parcel.readString()
            var skuModelDetails: ArrayList<SKUModelAttributes>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<SKUModelAttributes>(size)
                repeat(size) {
                    // parcelableCreator resolves the element type's Parcelable.Creator, which
                    // matches the bare writeToParcel calls on the writing side.
                    list.add(parcelableCreator<SKUModelAttributes>().createFromParcel(parcel))
                }
                skuModelDetails = list
            }
            return PendingGarmevoRequest(
                garmevoRequestID,
                skuModelID,
                garmevoDate,
                garmevoReferenceID,
                productUniqueID,
                productName,
                status,
                statusDisplayName,
                garmevoAmount,
                tradeInAmount,
                expiryDate,
                currentTimestamp,
                skuModelDetails
            )
        }

        override fun newArray(size: Int): Array<PendingGarmevoRequest?> {
            return arrayOfNulls(size)
        }
    }

    enum class Status(val statusId: Int, val statusTxt: Int, val tintColor: Int) {
        Confirmed(9, R.string.status_confirmed, R.color.light_gs_green),
        PendingForConfirmation(18, R.string.status_pending_confirmation, R.color.brown_dark)
    }

    /**
     * Falls back to the grey colour resource when the display name matches no Status, including
     * when the display name is null.
     */
    fun getStatusTextColor(context: Context) =
        getStatus(context)?.tintColor ?: R.color.gs_grey_bg

    /**
     * Prefers the server's display name, then the matched Status text, then the raw status code,
     * then the localized unknown label.
     */
    fun getStatusTxt(context: Context): String = statusDisplayName ?: getStatus(context)?.let {
        context.getString(it.statusTxt)
    } ?: status ?: context.getString(R.string.unknown)

    // Matches the display name against each status's localized text
    private fun getStatus(context: Context): Status? {
        return Status.entries.firstOrNull {
            context.getString(it.statusTxt).equals(statusDisplayName, ignoreCase = true)
        }
    }

    /**
     * Each value is followed by a space, so the values Black and 128GB give "Black 128GB " with a
     * trailing space. A null list gives an empty string.
     */
    fun getVariant(): String {
        val strBuilder = StringBuilder()
        skuModelDetails?.also {
            for (attrb in it) {
                strBuilder.append(attrb.value).append(" ")
            }
        }
        return strBuilder.toString()
    }

    /**
     * Replaces the data-class toString, so printing or logging the object shows only the variant
     * text.
     */
    override fun toString(): String {
        return getVariant()
    }
}
