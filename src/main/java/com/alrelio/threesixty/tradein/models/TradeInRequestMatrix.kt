/*
 * Holds trade-in totals and counts as strings, plus a currency and an app value, read from JSON
 * through the SerializedName keys; every field is nullable and mutable.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import com.alrelio.threesixty.data.models.Currency

data class TradeInRequestMatrix(
    @SerializedName("TotalTradeInPayout")
    var totalTradeInPayout: String?,
    @SerializedName("TradeInCompleted")
    var tradeInCompleted: String?,
    @SerializedName("OngoingTradeIn")
    var onGoingTradeIn: String?,
    @SerializedName("currency")
    var currency: Currency?,
    @SerializedName("app")
    var app: String?
)
