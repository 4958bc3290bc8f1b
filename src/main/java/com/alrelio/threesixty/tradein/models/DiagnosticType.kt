/*
 * Enumerates the two diagnostic kinds used in trade-in: MRI and COSMETIC.
 */
package com.alrelio.threesixty.tradein.models

enum class DiagnosticType {
    MRI,
    COSMETIC
}
