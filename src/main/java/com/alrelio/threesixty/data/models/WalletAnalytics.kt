/*
 * Holds a wallet's totals for a date range as nullable fields, so any value the server leaves out
 * stays null.
 */
package com.alrelio.threesixty.data.models

data class WalletAnalytics(
    val Currency: String?,
    val DebitedAmount: Double?,
    val FromDate: String?,
    val IncentiveAmount: Double?,
    val LoadedAmount: Double?,
    val RefundedAmount: Double?,
    val ToDate: String?,
    val TotalTransactions: Int?,
    val MarginAmount: Double?
)
