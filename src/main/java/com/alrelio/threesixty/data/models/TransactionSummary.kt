/*
 * Carries sales and earnings totals read by Gson from the annotated JSON keys, each split into
 * upfront and subscription parts, with a currency code and symbol for formatting and a count of
 * recurring payments.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class TransactionSummary(
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("CurrencySymbol") val currencySymbol: String?,
    @SerializedName("RecurringPayments") val recurringPayments: Int?,
    @SerializedName("TotalEarnings") val totalEarnings: Double?,
    @SerializedName("UpfrontEarnings") val upfrontEarnings: Double?,
    @SerializedName("SubscriptionEarnings") val subscriptionEarnings: Double?,
    @SerializedName("TotalSalesValue") val totalSalesValue: Double?,
    @SerializedName("UpfrontSalesValue") val upfrontSalesValue: Double?,
    @SerializedName("SubscriptionSalesValue") val subscriptionSalesValue: Double?,
    @SerializedName("TotalSalesCount") val totalSalesCount: Int?,
    @SerializedName("UpfrontSalesCount") val upfrontSalesCount: Int?,
    @SerializedName("SubscriptionSalesCount") val subscriptionSalesCount: Int?
)
