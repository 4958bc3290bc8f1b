/*
 * Holds one trade-in device record, read from JSON through Gson's SerializedName keys and passed
 * between Android components through hand-written Parcelable code. Three helpers read nested
 * fields: a request ID chosen from one of two request objects, an Apple-brand flag and a
 * smartphone sub-category check. writeToParcel and CREATOR.createFromParcel must visit the ten
 * properties in the same order, each as a 0/1 presence int followed by its value. Adding, removing
 * or reordering a property therefore means changing both methods together.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.data.models.Currency
import alrelio.base.sdk.common.constants.PRODUCT_SUB_CATEGORY_MOBILE

/**
 * All ten properties are nullable vars, and the data-class equals, hashCode and copy use every one
 * of them.
 */
data class GarmevoDeviceDetails(
    @SerializedName("quanoLio") var quanoLio: TradeInQuanoLio?,
    @SerializedName("consumer") var consumer: TradeInConsumer?,
    @SerializedName("productSubCategory") var productSubCategory: ProductSubCategoryDetails?,
    @SerializedName("brand") var brand: BrandDeviceDetail?,
    @SerializedName("product") var product: ProductDeviceDetail?,
    @SerializedName("sku") var sku: SKUDeviceDetails?,
    @SerializedName("currency") var currency: Currency?,
    @SerializedName("tradeInRequest") var tradeInRequest: TradeInRequest?,
    @SerializedName("garmevoRequest") var garmevoRequest: GarmevoRequest?,
    @SerializedName("IsFunctional") var isFunctional:Boolean?
) : Parcelable {


    /**
     * Zero is the bitmask for no special contents in the parcelled data.
     */
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Prefers the trade-in request's ID and falls back to the garmevo request's ID. Returns -1
     * when neither is set, for example when tradeInRequest is null and
     * garmevoRequest.tradeinRequestID is 57, the result is 57.
     */
    fun getTradeInRequestID() : Int {
        var requestId =-1
        // The ID is tested for null, not just tradeInRequest, so a present tradeInRequest with a
        // null ID still falls through to garmevoRequest.
        if (tradeInRequest?.tradeInRequestId != null) {
            requestId = tradeInRequest?.tradeInRequestId ?: -1
        } else if (garmevoRequest?.tradeinRequestID != null) {
            requestId = garmevoRequest?.tradeinRequestID ?: -1
        }
        return requestId

    }
    fun isAppleBrand(): Boolean {
        // Gives false when brand is null or its isAppleBrand is null.
        return brand?.isAppleBrand ?: false
    }
    fun isSmartPhoneSubcategory(): Boolean {
        // Gives true only when a sub-category ID is present and equals
        // PRODUCT_SUB_CATEGORY_MOBILE, and false for a null sub-category or a null ID.
        val productSubCategoryID = productSubCategory?.productSubCategoryID
        return if (productSubCategoryID!=null && productSubCategoryID==PRODUCT_SUB_CATEGORY_MOBILE) true else false
    }

    //Parcelable implementation
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable object is written as a marker int: 0 for null, or 1 followed by the
        // object's own parcel data, which createFromParcel reads back only after seeing the 1.
        if (quanoLio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because Kotlin can't smart-cast a mutable property after a null
            // check.
            quanoLio!!.writeToParcel(parcel, flags)
        }

        if (consumer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            consumer!!.writeToParcel(parcel, flags)
        }

        if (productSubCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productSubCategory!!.writeToParcel(parcel, flags)
        }

        if (brand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brand!!.writeToParcel(parcel, flags)
        }

        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product!!.writeToParcel(parcel, flags)
        }

        if (sku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sku!!.writeToParcel(parcel, flags)
        }

        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currency!!.writeToParcel(parcel, flags)
        }

        if (tradeInRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tradeInRequest!!.writeToParcel(parcel, flags)
        }

        if (garmevoRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            garmevoRequest!!.writeToParcel(parcel, flags)
        }
        // The Boolean takes up to two ints: a single 0 for null, or a 1 followed by 1 for true or
        // 0 for false, so false is written as 1, 0.
        if (isFunctional == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFunctional == true) 1 else 0)
        }
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that the Android Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<GarmevoDeviceDetails> {
        override fun createFromParcel(parcel: Parcel): GarmevoDeviceDetails {
            // Arguments are evaluated left to right, so each readInt consumes the marker written
            // at the same position. SKUDeviceDetails and GarmevoRequest get their creators from
            // kotlinx.parcelize's parcelableCreator, while the others use a CREATOR field. The
            // last argument reads two ints, the marker and then the value.
            return GarmevoDeviceDetails(
                if (parcel.readInt() == 0) null else TradeInQuanoLio.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TradeInConsumer.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProductSubCategoryDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BrandDeviceDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProductDeviceDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<SKUDeviceDetails>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TradeInRequest.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<GarmevoRequest>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * The returned array holds only nulls.
         */
        override fun newArray(size: Int): Array<GarmevoDeviceDetails?> {
            return arrayOfNulls(size)
        }
    }

}
