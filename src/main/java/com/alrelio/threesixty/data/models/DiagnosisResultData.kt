/*
 * Groups one diagnostics run's results; only the ID, event number and success flag are non-null.
 */
package com.alrelio.threesixty.data.models

data class DiagnosisResultData(
    val DiagnosticsResultsID: Int,
    val app: String?,
    val diagnostics: List<Diagnostic>?,
    val diagnosticsEventNumber: String,
    val result: Result?,
    val serialNumber: String?,
    val success: Boolean
)
