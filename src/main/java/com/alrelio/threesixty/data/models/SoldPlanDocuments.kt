package com.alrelio.threesixty.data.models

data class SoldPlanDocuments(
    val DocumentDisplayText: String?,
    val DocumentType: String?,
    val DocumentURL: String?,
    val Type: String?
) {
    /**
     * Returns only the display text, or an empty string when it is null, for use as a list or
     * spinner label.
     */
    override fun toString(): String {
        return DocumentDisplayText ?: ""
    }
}
