/*
 * Holds two lists parsed by Gson from capitalized JSON keys: super-group eligibility check field
 * names and required fields for purchase.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Either list stays null when its key is missing from the JSON.
 */
@Parcelize
data class EligibilityCheckFields(
    @SerializedName("SuperGroupEligibilityCheckFields")
    val superGroupEligibilityCheckFields: List<String>?,
    @SerializedName("RequiredFieldsForPurchase")
    val requiredFieldsForPurchase: List<RequiredFields>?
) : Parcelable
