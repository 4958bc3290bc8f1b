package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields may be null; callers must handle a missing flag or reason list.
 */
data class CancellationEligibility(
    @c_2("isCancellable")
    val isCancellable: Boolean?,
    @c_2("cancellationReasons")
    val cancellationReasons: List<CancellationReason>?
)
