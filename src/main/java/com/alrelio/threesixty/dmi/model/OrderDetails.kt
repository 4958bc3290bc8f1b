/*
 * Groups one order's product, plan, consumer, payment details and charges, each of them nullable.
 */
package com.alrelio.threesixty.dmi.model

data class OrderDetails(
    val product: OrderProduct?,
    val plan: ProductSkuPlansDetails?,
    val consumer: Consumer?,
    val paymentDetails: PaymentDetails?,
    val charges: Charges?
)
