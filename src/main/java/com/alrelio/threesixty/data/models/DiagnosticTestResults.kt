/*
 * Wraps a nullable list of DiagnosisResult values as one result object.
 */
package com.alrelio.threesixty.data.models

data class DiagnosticTestResults(
    val testResultsData: List<DiagnosisResult>?
)
