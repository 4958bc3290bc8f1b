/*
 * Wraps the list of test contexts in a single object.
 */
package com.alrelio.threesixty.data.models

data class DiagnosticTestContext(
    val testContext: List<TestContext>
)
