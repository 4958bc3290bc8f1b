/*
 * Holds the base URLs of the core API, web app, document service and auth service, read from JSON.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so a missing key leaves its URL null.
 */
@Keep
@Parcelize
data class BaseUrls(
    @SerializedName("core")
    var coreApi: String? = null,
    @SerializedName("web")
    var webApp: String? = null,
    @SerializedName("docService")
    var docService: String? = null,
    @SerializedName("auth")
    var auth: String? = null
) : Parcelable
