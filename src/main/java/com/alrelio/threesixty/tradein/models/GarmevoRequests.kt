/*
 * Holds one Gson-parsed response: a page total and a list of GarmevoDeviceDetails, both nullable.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

data class GarmevoRequests(
    @SerializedName("TotalPages") val totalPages: Int?,
    @SerializedName("result") val garmevoRequest: List<GarmevoDeviceDetails>?
)
