/*
 * Pairs a nullable transaction id with an optional payment method.
 */
package com.alrelio.threesixty.dmi.model

data class PaymentDetails(
    val transactionId: String?,
    val method: PaymentMethod?
)
