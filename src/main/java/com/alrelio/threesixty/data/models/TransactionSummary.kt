package com.alrelio.threesixty.data.models

/**
 * Every field is nullable, so callers must handle absent totals and counts.
 */
data class TransactionSummary(
    val CurrencyCode: String?,
    val CurrencySymbol: String?,
    val RecurringPayments: Int?,
    val TotalEarnings: Double?,
    val UpfrontEarnings: Double?,
    val SubscriptionEarnings: Double?,
    val TotalSalesValue: Double?,
    val UpfrontSalesValue: Double?,
    val SubscriptionSalesValue: Double?,
    val TotalSalesCount: Int?,
    val UpfrontSalesCount: Int?,
    val SubscriptionSalesCount: Int?
)
