/*
 * Wraps a device profile list whose element type is left as Any.
 */
package com.alrelio.threesixty.data.models

data class DiagnosticProfileData(
    val deviceProfile: List<Any>
)
