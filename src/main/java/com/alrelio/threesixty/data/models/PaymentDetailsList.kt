/*
 * Holds one page of payment records from JSON together with its pagination.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class PaymentDetailsList(
    @SerializedName("PaymentDetails") val paymentDetails: List<SoldPlanPaymentDetail?>?,
    val pagination: Pagination?
)
