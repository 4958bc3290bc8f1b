/*
 * Groups the call-outcome choices, each a list of IdAndDisplayText entries keyed by call
 * situation, read from JSON by Gson and made Parcelable.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both each list and its entries may be null, so readers must check both levels.
 */
@Parcelize
data class CallStatus(
    @SerializedName("app")
    val app: String?,
    @SerializedName("callConnected")
    val callConnected: List<IdAndDisplayText?>?,
    @SerializedName("callNotConnected")
    val callNotConnected: List<IdAndDisplayText?>?,
    @SerializedName("firstDisposition")
    val firstDisposition: List<IdAndDisplayText?>?,
    @SerializedName("inboundCall")
    val inboundCall: List<IdAndDisplayText?>?,
    @SerializedName("secondDisposition")
    val secondDisposition: SecondDisposition?
) : Parcelable
