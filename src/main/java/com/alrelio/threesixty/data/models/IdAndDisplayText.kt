/*
 * Pairs an optional numeric id with display text and is parcelable, so it can travel between
 * Android components.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdAndDisplayText(
    @SerializedName("displayText")
    val displayText: String?,
    @SerializedName("id")
    val id: Int?
) : Parcelable {
    override fun toString(): String {
        // A null displayText shows as an empty string, so toString never returns null.
        return displayText ?: ""
    }
}
