/*
 * Holds a cancellation reason that Gson fills from the JSON keys named in the annotations.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class CancellationReason(
    @SerializedName("LanguageID")
    val languageID: Int?,
    @SerializedName("CancellationReasonDescription")
    val cancellationReason: String?,
    @SerializedName("CancellationReasonCode")
    val cancellationReasonCode: String?
) {
    /**
     * Returns the description, or an empty string when it is null.
     */
    override fun toString(): String {
        return cancellationReason ?: ""
    }
}
