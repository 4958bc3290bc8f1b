package com.alrelio.threesixty.data.models

/**
 * Fields keep their capitalised names because, without SerializedName, Gson matches JSON keys to
 * property names.
 */
data class VideoConfig(
    val MaxLength: Int?,
    val MaxFileSize: Int?,
    val Quality: String?
)
