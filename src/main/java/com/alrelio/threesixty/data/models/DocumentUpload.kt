/*
 * Carries a document's links and identifier, read from JSON by Gson and passable between Android
 * components as a Parcelable.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable; docUuid is read from the JSON key docServiceUUID.
 */
@Parcelize
data class DocumentUpload(
    @SerializedName("url")
    var url: String?,
    @SerializedName("docServiceUUID")
    var docUuid: String?,
    @SerializedName("uploadURL")
    var uploadURL: String?,
    @SerializedName("streamUrl")
    var streamUrl: String?
) : Parcelable
