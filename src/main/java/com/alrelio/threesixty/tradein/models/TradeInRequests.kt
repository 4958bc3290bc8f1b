package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * One page of trade-in requests, as GarmevoRequests is for garmevo requests.
 */
data class TradeInRequests(
    @c_2("TotalPages") val totalPages: Int?,
    @c_2("result") val tradeInRequests: List<TradeInDeviceDetails>?
)
