/*
 * Holds one country's configuration as read from JSON by Gson, and can be passed between Android
 * components as a Parcelable.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so both nested config types
 * must also be parcelable.
 */
@Parcelize
data class CountryConfig(
    @field:SerializedName("addressConfig")
    var addressConfig: ArrayList<AddressConfig?>?,
    @field:SerializedName("TradeInCountryConfig")
    var tradeInCountryConfig: TradeInCountryConfig?
) : Parcelable
