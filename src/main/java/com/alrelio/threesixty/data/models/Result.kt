/*
 * Groups the device profile, diagnostic profile, test context and test results, all nullable, with
 * a non-null help data string.
 */
package com.alrelio.threesixty.data.models

data class Result(
    val deviceProfileData: DeviceProfileData?,
    val diagnosticProfileData: DiagnosticProfileData?,
    val diagnosticTestContext: DiagnosticTestContext?,
    val diagnosticTestResults: DiagnosticTestResults?,
    val diagnosticsHelpData: String
)
