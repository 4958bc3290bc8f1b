/*
 * Holds a charge breakdown mapped from JSON by Gson under matching keys. It carries the total tax,
 * the totals with and without tax, an app string and an optional charge list.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class BelbeVioData(
    @SerializedName("totalTax")
    val totalTax: Double = 0.0,
    @SerializedName("totalAmountWithoutTax")
    val totalAmountWithoutTax: Double = 0.0,
    @SerializedName("app")
    val app: String = "",
    @SerializedName("charges")
    val charges: List<Charge>?,
    @SerializedName("totalAmountWithTax")
    val totalAmountWithTax: Double = 0.0
) {
}
