/*
 * Holds one diagnosis context as fifteen immutable fields, all non-null strings except the Boolean
 * isCustomerReportEligible; unlike the other models here, it is not Parcelable and has no
 * SerializedName annotations.
 */
package com.alrelio.threesixty.data.models

data class GSXDiagnosisContext(
    val accountId: String,
    val captureId: String,
    val channelId: String,
    val diagnosticEndTimeStamp: String,
    val diagnosticEventEndResult: String,
    val diagnosticEventNumber: String,
    val diagnosticStartTimeStamp: String,
    val isCustomerReportEligible: Boolean,
    val localizedDiagnosticEventEndResult: String,
    val productId: String,
    val serialNumber: String,
    val shipTo: String,
    val soldTo: String,
    val suite: String,
    val systemId: String
)
