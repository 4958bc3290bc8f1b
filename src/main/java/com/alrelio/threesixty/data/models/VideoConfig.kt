/*
 * Gson model of video limits; Quality has no annotation, so it is matched by its own field name.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class VideoConfig(
    @SerializedName("MaxLength") val maxLength: Int?,
    @SerializedName("MaxFileSize") val maxFileSize: Int?,
    val Quality: String?
)
