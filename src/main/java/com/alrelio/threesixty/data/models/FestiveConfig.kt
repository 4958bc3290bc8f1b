/*
 * Holds one mutable, nullable festival background string, with no parcelling.
 */
package com.alrelio.threesixty.data.models

data class FestiveConfig(
    var festivalBackground: String?
)
