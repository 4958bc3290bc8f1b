/*
 * Wraps a paged response: Gson maps "meta" to metaData and "results" to the request list, which
 * may be null.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

data class PendingGarmevoRequests(
    @SerializedName("meta")
    val metaData: MetaData,
    @SerializedName("results")
    val pendingRequests: List<PendingGarmevoRequest>?
)
