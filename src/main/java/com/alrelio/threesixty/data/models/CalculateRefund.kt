package com.alrelio.threesixty.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a missing refund field stays null instead of defaulting to zero or
 * empty. Instances can travel in a Bundle as Parcelable.
 */
@Parcelize
data class CalculateRefund(
    val CancellationInitiationDate: String?,
    val CoverageEndDate: String?,
    val CurrencyCode: String?,
    val Message: String?,
    val DeductedClaimAmount: Double?,
    val PlanCancellationDate: String?,
    val RefundAmount: Double?,
    val RefundProcessingType: String?,
    var SoldPlanCode: String?,
    val StatusCode: String?,
    val CancellationOptionDescription: String?,
    val isCancellable: Boolean?,
    val deferredRefundProcessing: Boolean?
) : Parcelable {

    // A missing flag counts as immediate refund processing.
    fun isDeferredRefundProcessing(): Boolean {
        val bool = deferredRefundProcessing
        // Copying to a local lets the compiler smart-cast the nullable flag; false and null both
        // give false.
        return bool != null && bool
    }
}
