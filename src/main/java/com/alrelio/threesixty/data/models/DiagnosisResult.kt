/*
 * Holds one test's outcome as eight fields, every one a non-null String.
 */
package com.alrelio.threesixty.data.models

data class DiagnosisResult(
    val moduleLocation: String,
    val moduleName: String,
    val testId: String,
    val testMessage: String,
    val testName: String,
    val testStatus: String,
    val testStatusCode: String,
    val testType: String
)
