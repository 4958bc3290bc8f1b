package com.alrelio.threesixty.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the country settings can travel between Android components; addressConfig drives
 * address display order.
 */
@Parcelize
data class CountryConfig(
    @field:c_2("addressConfig")
    var addressConfig: ArrayList<AddressConfig?>?,
    @field:c_2("TradeInCountryConfig")
    var tradeInCountryConfig: TradeInCountryConfig?
) : Parcelable
