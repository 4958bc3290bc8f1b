package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

/**
 * One page of trade-in requests, as GarmevoRequests is for garmevo requests.
 */
data class TradeInRequests(
    @SerializedName("TotalPages") val totalPages: Int?,
    @SerializedName("result") val tradeInRequests: List<TradeInDeviceDetails>?
)
