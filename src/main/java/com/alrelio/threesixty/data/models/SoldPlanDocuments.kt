/*
 * Holds one document entry's display text, type, URL and kind, and its text form is the display
 * text or empty.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class SoldPlanDocuments(
    val DocumentDisplayText: String?,
    @SerializedName("DocumentType") val documentType: String?,
    val DocumentURL: String?,
    val Type: String?
) {
    override fun toString(): String {
        return DocumentDisplayText ?: ""
    }
}
