package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A discount offer on a plan price: a promo code or a payment-type offer, with its display texts. */
data class PlanDiscountOffers(
    @SerializedName("PlanDiscountConfigurationID") var planDiscountConfigurationID: Int? = null,
    @SerializedName("DiscountCategory") var discountCategory: String? = null,
    @SerializedName("PaymentType") var paymentType: String? = null,
    @SerializedName("DiscountType") var discountType: String? = null,
    @SerializedName("DiscountValue") var discountValue: Double? = null,
    @SerializedName("DiscountedTotalAmount") var discountedTotalAmount: Double? = null,
    @SerializedName("DiscountedTotalPlanPrice") var discountedTotalPlanPrice: Double? = null,
    @SerializedName("DiscountedEMIAmount") var discountedEMIAmount: Double? = null,
    @SerializedName("PromoCode") var promoCode: String? = null,
    @SerializedName("HasConcession") var hasConcession: Boolean? = null,
    @SerializedName("RequiredFieldsPresent") var requiredFieldsPresent: Boolean? = null,
    @SerializedName("OfferDisplayText") var offerDisplayText: String? = null,
    @SerializedName("HomePageDisplayText") var homePageDisplayText: String? = null,
) : Parcelable {

    fun homePageDisplayContent(): String? = homePageDisplayText

    fun offerItemDisplayContent(): String? = offerDisplayText

    /** The offer's text alone, or as " (text)" to follow a price. */
    fun getFormattedOfferDisplayText(standalone: Boolean = false): String {
        val text = offerDisplayText?.trim()
        if (text.isNullOrEmpty()) return ""
        return if (standalone) text else " ($text)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(planDiscountConfigurationID, discountCategory, paymentType, discountType, discountValue,
            discountedTotalAmount, discountedTotalPlanPrice, discountedEMIAmount, promoCode, hasConcession,
            requiredFieldsPresent, offerDisplayText, homePageDisplayText).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlanDiscountOffers> {
        override fun createFromParcel(parcel: Parcel): PlanDiscountOffers {
            fun <T> read(): T? = parcel.readValue(PlanDiscountOffers::class.java.classLoader) as T?
            return PlanDiscountOffers(read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<PlanDiscountOffers?> = arrayOfNulls(size)
    }
}
