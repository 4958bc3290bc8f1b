package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds count separately from the list; nothing here checks that count equals the list size.
 */
data class FilteredCSRResponse(
    @c_2("count")
    val count: Int,
    @c_2("consumerServiceRequests")
    val consumerServiceRequests: List<ConsumerServiceRequest>
)
