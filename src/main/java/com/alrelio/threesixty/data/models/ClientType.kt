/*
 * Holds three compile-time string constants for client type values.
 */
package com.alrelio.threesixty.data.models

object ClientType {
    const val APPLE_DIAGNOSTICS = "AppleDiagnostics"

    const val TDD_IMAGES = "TDDImages"
    const val TDD_VIDEOS = "TDDVideos"
}
