package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each list and the nested disposition may be absent, and list entries may be null.
 */
@Parcelize
data class CallStatus(
    @c_2("app")
    val app: String?,
    @c_2("callConnected")
    val callConnected: List<IdAndDisplayText?>?,
    @c_2("callNotConnected")
    val callNotConnected: List<IdAndDisplayText?>?,
    @c_2("firstDisposition")
    val firstDisposition: List<IdAndDisplayText?>?,
    @c_2("inboundCall")
    val inboundCall: List<IdAndDisplayText?>?,
    @c_2("secondDisposition")
    val secondDisposition: SecondDisposition?
) : Parcelable
