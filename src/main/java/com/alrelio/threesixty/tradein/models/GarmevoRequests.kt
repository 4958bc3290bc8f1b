package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so an empty or partial response leaves them null.
 */
data class GarmevoRequests(
    @c_2("TotalPages") val totalPages: Int?,
    @c_2("result") val garmevoRequest: List<GarmevoDeviceDetails>?
)
