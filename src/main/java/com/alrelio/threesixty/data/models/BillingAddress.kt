package com.alrelio.threesixty.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Property names are capitalised, and with no SerializedName Gson matches keys by these exact
 * names.
 */
@Keep
@Parcelize
data class BillingAddress(
    val AddressLine1: String?,
    val AddressLine2: String?,
    val City: String?,
    val State: String?,
    val Zipcode: String?
) : Parcelable
