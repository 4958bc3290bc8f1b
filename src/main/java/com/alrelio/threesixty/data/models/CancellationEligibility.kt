/*
 * Pairs a cancellable flag with its reasons; it is not Parcelable, and both fields may be null.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class CancellationEligibility(
    @SerializedName("isCancellable")
    val isCancellable: Boolean?,
    @SerializedName("cancellationReasons")
    val cancellationReasons: List<CancellationReason>?
)
