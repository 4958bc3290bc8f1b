package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable and keyed by SerializedName names; showFullSize is private, so callers cannot read
 * it directly.
 */
@Parcelize
data class Content(
        @field:SerializedName("Description")
        val description: String?,
        @field:SerializedName("Image")
        val image: String?,
        @field:SerializedName("ShowFullSize")
        private var showFullSize: Boolean?
) : Parcelable
