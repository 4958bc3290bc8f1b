package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both the list and its entries may be null; check each before use.
 */
data class Countries(
    @field:c_2("countries")
    val countries: List<CountryData?>?,
) {
}
