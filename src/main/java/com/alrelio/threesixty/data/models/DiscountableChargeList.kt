/*
 * Wraps the nullable Charge list found under the JSON key charges.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as JsonName

data class DiscountableChargeList(
    @JsonName("charges")
    val charges: List<Charge>?
)
