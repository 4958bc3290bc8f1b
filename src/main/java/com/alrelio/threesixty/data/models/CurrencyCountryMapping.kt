/*
 * Links a country to a currency by id and also carries the nested currency object; every field is
 * nullable, and the class is not Parcelable.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class CurrencyCountryMapping(
    @SerializedName("CurrencyCountryMappingID")
    val currencyCountryMappingId: Int?,

    @SerializedName("currency")
    val currency: Currency?,

    @SerializedName("CountryID")
    val countryId: Int?,

    @SerializedName("CurrencyID")
    val currencyId: Int?
)
