/*
 * Builds a one-line display address from a ConsumerAddress. The current country's address config
 * is taken from UserSession and sorted by previewOrder, and each displayed entry's field is looked
 * up through getConsumerAddressValue; non-empty values are joined with ", ". If that produces
 * nothing, a fixed order of address, landmark, city, state and pin code is joined through
 * appendAddressValue instead.
 */
package com.alrelio.threesixty.data.models

import android.text.TextUtils
import app.util.UserSession
import com.google.gson.annotations.SerializedName

data class Countries(
    @field:SerializedName("countries")
    val countries: List<CountryData?>?,
) {
}

/**
 * A null consumerAddress always yields "", because every lookup gives null or "" and the fallback
 * is skipped.
 */
fun getDisplayAddress(consumerAddress: ConsumerAddress?): String {
    var userAddress = ""
    val currentCountry = UserSession.getCurrentCountry()
    val addressConfig = currentCountry?.countryConfig?.addressConfig
    // Sort by preview order; entries without an order count as -1
    val addressConfigList = addressConfig?.sortedWith { config, config2 ->
        val order = config?.previewOrder ?: -1
        val order1 = config2?.previewOrder ?: -1
        // Orders 3 and 1 compare as 1, so order 1 sorts first; null entries and missing orders
        // count as -1 and sort ahead of real orders.
        if (order > order1) 1 else if (order >= order1) 0 else -1
    }
    var isLandmarkAdded = false
    addressConfigList?.forEach { item ->
        val pos = item?.previewOrder ?: -1
        // Entries without a previewOrder, or whose display is not true, contribute nothing even
        // though they stay in the sorted list.
        if (pos > -1 && item?.display == true) {
            var value = getConsumerAddressValue(consumerAddress, item.keyName)
            if (item.keyName == "UserLandmark" || item.keyName == "Landmark") {
                // Only one landmark is shown, preferring the user-entered one
                value = if (!isLandmarkAdded) {
                    isLandmarkAdded = true
                    if (consumerAddress?.userLandmark.isNullOrEmpty().not()) consumerAddress?.userLandmark else consumerAddress?.landmark
                } else {
                    ""
                }
            } else if (item.keyName == "PinCode" || item.keyName == "Zipcode" || item.keyName == "City" || item.keyName == "State"
            ) {
                value = getConsumerAddressValue(consumerAddress, item.keyName)
                // Skip values already contained in the address
                if (value != null && userAddress.contains(value, true)) {
                    value = ""
                }
            }

            if (value.isNullOrEmpty().not()) {
                userAddress += if (userAddress.isNotEmpty()) {
                    ", $value"
                } else {
                    value
                }
            }
        }
    }

    // This fallback runs when the config is missing, empty or produced no values.
    if (userAddress.isEmpty() && consumerAddress != null) {
        val stringBuilder = StringBuilder()
        appendAddressValue(stringBuilder, consumerAddress.address)
        appendAddressValue(stringBuilder, consumerAddress.landmark)
        // City, state and pin code are added only if not already present, ignoring case; a null
        // value becomes "" through orEmpty, which every string contains, so it is skipped.
        if (stringBuilder.toString().contains(consumerAddress.city.orEmpty(), true).not()) {
            appendAddressValue(stringBuilder, consumerAddress.city)
        }
        if (stringBuilder.toString()
                .contains(consumerAddress.state.orEmpty(), true)
                .not()
        ) {
            appendAddressValue(stringBuilder, consumerAddress.state)
        }
        if (stringBuilder.toString()
                .contains(consumerAddress.pinCode.orEmpty(), true)
                .not()
        ) {
            appendAddressValue(stringBuilder, consumerAddress.pinCode)
        }
        userAddress = stringBuilder.toString()
    }
    return userAddress
}

/**
 * Nulls and empty strings are ignored; ", " is written only before the second and later values.
 */
private fun appendAddressValue(stringBuilder: StringBuilder, value: String?) {
    if (TextUtils.isEmpty(value).not()) {
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append(", ")
        }
        stringBuilder.append(value)
    }
}

/**
 * PinCode and Zipcode both read pinCode. Unknown, null or empty key names return "", while a known
 * key with a null address returns null.
 */
private fun getConsumerAddressValue(consumerAddress: ConsumerAddress?, configField: String?): String? {
    if (configField.isNullOrEmpty().not()) {
        when (configField) {
            "UserLandmark" -> {
                return consumerAddress?.userLandmark
            }

            "Landmark" -> {
                return consumerAddress?.landmark
            }

            "Address" -> {
                return consumerAddress?.address
            }

            "City" -> {
                return consumerAddress?.city
            }

            "State" -> {
                return consumerAddress?.state
            }

            "PinCode" -> {
                return consumerAddress?.pinCode
            }

            "Zipcode" -> {
                return consumerAddress?.pinCode
            }
        }
    }
    return ""
}
