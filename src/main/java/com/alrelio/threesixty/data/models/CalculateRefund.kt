/*
 * Holds a refund calculation returned as JSON, mapped by Gson through the SerializedName keys and
 * made Parcelable so Android components can pass it along. Every field is nullable, so any absent
 * key simply becomes null.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isCancellable and deferredRefundProcessing have no SerializedName, so Gson matches them by their
 * Kotlin names; soldPlanCode is the only field that can be reassigned.
 */
@Parcelize
data class CalculateRefund(
    @SerializedName("CancellationInitiationDate") val cancellationInitiationDate: String?,
    @SerializedName("CoverageEndDate") val coverageEndDate: String?,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("DeductedClaimAmount") val deductedClaimAmount: Double?,
    @SerializedName("PlanCancellationDate") val planCancellationDate: String?,
    @SerializedName("RefundAmount") val refundAmount: Double?,
    @SerializedName("RefundProcessingType") val refundProcessingType: String?,
    @SerializedName("SoldPlanCode") var soldPlanCode: String?,
    @SerializedName("StatusCode") val statusCode: String?,
    @SerializedName("CancellationOptionDescription") val cancellationOptionDescription: String?,
    val isCancellable: Boolean?,
    val deferredRefundProcessing: Boolean?
) : Parcelable {

    // A missing flag counts as immediate refund processing.
    fun isDeferredRefundProcessing(): Boolean {
        val bool = deferredRefundProcessing
        // Only an explicit true yields true: null gives false, as does false.
        return bool != null && bool
    }
}
