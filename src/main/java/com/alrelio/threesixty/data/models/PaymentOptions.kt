package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

/** One way to pay for a plan (cash, online gateway, EMI, advance, external), with its price and offers. */
data class PaymentOptions(
    @SerializedName("PaymentModeCode") var paymentModeCode: String? = null,
    @SerializedName("GatewayName") var gatewayName: String? = null,
    @SerializedName("Gateway") var gateway: Gateway? = null,
    @SerializedName("IsOnlinePayment") var isOnlinePayment: Boolean = false,
    @SerializedName("IsCashPayment") var isCashPayment: Boolean = false,
    @SerializedName("IsEMIPayment") var isEMIPayment: Boolean = false,
    @SerializedName("IsAdvanceCashMode") var isAdvanceCashMode: Boolean = false,
    @SerializedName("IsExternalMode") var isExternalMode: Boolean = false,
    @SerializedName("IsSufficientAccountBalance") var isSufficientAccountBalance: Boolean? = null,
    @SerializedName("PlanPriceBillingConfigID") var planPriceBillingConfigID: Long? = null,
    @SerializedName("PlanPrice") var planPrice: Double? = null,
    @SerializedName("EMIAmount") var emiAmount: Double? = null,
    @SerializedName("CurrencyCode") var currencyCode: String? = null,
    @SerializedName("CurrencySymbol") var currencySymbol: String? = null,
    @SerializedName("PlanDiscounts") var planDiscounts: PlanDiscounts? = null,
    @SerializedName("MaxDiscountOffer") var maxDiscountOffer: PlanDiscountOffers? = null,
) {

    /** What is paid now: the price under the offer applied (its configuration id), else under the best offer, else the plain price. */
    fun getFinalPlanPrice(discountConfigurationId: Int?): Double? {
        val applied = planDiscounts?.planDiscountOffers?.firstOrNull { (discountConfigurationId ?: 0) > 0 && it?.planDiscountConfigurationID == discountConfigurationId }
        return (applied ?: maxDiscountOffer)?.discountedTotalPlanPrice?.takeIf { it > 0.0 } ?: planPrice
    }

    /** The instalment: the discounted one when an offer gives it, else the plain one. */
    fun getFinalEmiAmount(discountConfigurationId: Int?): Double? =
        (planDiscounts?.planDiscountOffers?.firstOrNull { (discountConfigurationId ?: 0) > 0 && it?.planDiscountConfigurationID == discountConfigurationId } ?: maxDiscountOffer)?.discountedEMIAmount?.takeIf { it > 0.0 } ?: emiAmount
}
