package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * pendingRequests may be null, so callers must handle a missing list separately from an empty one.
 */
data class PendingGarmevoRequests(
    @c_2("meta")
    val metaData: MetaData,
    @c_2("results")
    val pendingRequests: List<PendingGarmevoRequest>?
)
