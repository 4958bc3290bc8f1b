/*
 * Holds payment settings that Gson fills from the JSON keys named in the annotations.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

/**
 * maxDiscountOffer has no annotation, so Gson binds it by its own field name.
 */
data class PaymentOptionsWrapper(
    @field:SerializedName("PaymentOnActivation")
    var paymentOnActivation: Boolean?,

    @field:SerializedName("TransactionType")
    var transactionType: Int?,

    @field:SerializedName("paymentOptions")
    var paymentOptions: java.util.ArrayList<PaymentOptions>?,

    val maxDiscountOffer: PlanDiscountOffers?

    )
