/*
 * Works out the current country settings from stored preferences. getCurrentCountryData returns
 * the stored country object, then a list match, then a fixed default. The PIN-code regex and the
 * region code are both derived from preferences.
 */
package alrelio.base.sdk.util

import android.text.TextUtils
import alrelio.base.sdk.common.constants.DEFAULT_COUNTRY_ID
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.CountryData

private val EMPTY_COUNTRY = (CountryData(DEFAULT_COUNTRY_ID, "INDIA", null, "+91", "IN", "6","10"))

/**
 * Because this list is empty, the lookup loop in getCurrentCountryData never runs. Without a
 * stored country object, the fixed default is always returned.
 */
fun getCountryDataList(): List<CountryData> = emptyList()

fun getCurrentCountryData(alrelioPref: AlrelioPref): CountryData {

    val currentCountry: CountryData? =
        alrelioPref.getObject("currentCountry", CountryData::class.java, null)

    if (currentCountry != null) {
        return currentCountry
    } else {
        val countryList = getCountryDataList()
        if (countryList.isNotEmpty()) {
            for (countryData: CountryData in countryList ?: emptyList()) {
                if (countryData?.countryID == alrelioPref.getInt("currentCountryData")) {
                    return countryData
                }
            }
        }
    }
    return EMPTY_COUNTRY
}
/**
 * Allowed lengths [5, 6] give (?:\d{5}|\d{6})$. The pattern is anchored only at the end.
 */
fun getCurrentCountryPincodePattern(alrelioPref: AlrelioPref): String {
    val currentCountry = getCurrentCountryData(alrelioPref)
    return currentCountry.getAllowedPinCodeLengths().let { lengthArray ->
        StringBuilder("(?:").also { builder ->
            lengthArray.forEachIndexed { index, length ->
                builder.append("\\d{").append(length).append("}")
                if (index != lengthArray.size - 1) {
                    builder.append("|")
                }
            }
        }
    }.append(")\$").toString()
}

private fun getCurrentCountryRegion(pref: AlrelioPref): String {
    return pref.getString("currentCountryCode") ?: ""
}

fun getCurrentCountryRegionCode(alrelioPref: AlrelioPref): String {
    val code = getCurrentCountryRegion(alrelioPref)
    // A missing or empty stored code gives "IN".
    return if (TextUtils.isEmpty(code)) {
        // Default to India i.e "IN" region code if it is unavailable;
        "IN"
    } else {
        code
    }
}
