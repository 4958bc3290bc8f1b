/*
 * Maps a JSON reply holding a count and a list of ConsumerServiceRequest entries.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName

data class FilteredCSRResponse(
    @SerializedName("count")
    val count: Int,
    @SerializedName("consumerServiceRequests")
    val consumerServiceRequests: List<ConsumerServiceRequest>
)
