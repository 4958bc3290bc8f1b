package com.alrelio.threesixty.data.models

/**
 * Both the list and its entries are nullable, so callers must handle a missing list and null items
 * separately.
 */
data class PaymentDetailsList(
    val PaymentDetails: List<SoldPlanPaymentDetail?>?,
    val pagination: Pagination?
)
