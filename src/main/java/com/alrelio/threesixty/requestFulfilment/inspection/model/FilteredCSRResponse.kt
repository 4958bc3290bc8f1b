package com.alrelio.threesixty.requestFulfilment.inspection.model

import H7.c_2

/**
 * Holds count separately from the list; nothing here checks that count equals the list size.
 */
data class FilteredCSRResponse(
    @c_2("count")
    val count: Int,
    @c_2("consumerServiceRequests")
    val consumerServiceRequests: List<ConsumerServiceRequest>
)
