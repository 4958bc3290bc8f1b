/*
 * Nullable name/value attribute pair parsed from JSON and Parcelable; SKUDeviceDetails joins the
 * values into its display text.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SKUModelAttributes(
        @SerializedName("Name") val name: String?,
        @SerializedName("Value") val value: String?) : Parcelable
