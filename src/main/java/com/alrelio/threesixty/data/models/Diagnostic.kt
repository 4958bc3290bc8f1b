/*
 * Pairs one diagnosis context with its list of test results.
 */
package com.alrelio.threesixty.data.models

data class Diagnostic(
    val context: GSXDiagnosisContext,
    val testResults: List<DiagnosisResult>
)
