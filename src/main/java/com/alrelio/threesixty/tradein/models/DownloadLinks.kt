/*
 * Parcelable name-and-link pair parsed by Gson from the JSON keys Name and Link.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadLinks(

    @SerializedName("Name")
    var name: String?,
    @SerializedName("Link")
    var link: String?
) : Parcelable {

    /**
     * Returns only the name, or an empty string when name is null; the link never appears.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
