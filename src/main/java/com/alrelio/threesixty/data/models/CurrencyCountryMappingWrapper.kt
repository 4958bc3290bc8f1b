/*
 * Gson wrapper for the optional currencyCountryMapping JSON object, null when absent.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class CurrencyCountryMappingWrapper(
    @SerializedName("currencyCountryMapping")
    val mapping: CurrencyCountryMapping?
)
