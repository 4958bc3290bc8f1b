/*
 * Holds a billing address of two lines, city, state and zip code, read from capitalized JSON keys.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * All fields are val, so a changed address needs a new object, such as from copy.
 */
@Keep
@Parcelize
data class BillingAddress(
    @SerializedName("AddressLine1") val addressLine1: String?,
    @SerializedName("AddressLine2") val addressLine2: String?,
    @SerializedName("City") val city: String?,
    @SerializedName("State") val state: String?,
    @SerializedName("Zipcode") val zipcode: String?
) : Parcelable
