package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable and keyed by c_2 names; showFullSize is private, so callers cannot read
 * it directly.
 */
@Parcelize
data class Content(
        @field:c_2("Description")
        val description: String?,
        @field:c_2("Image")
        val image: String?,
        @field:c_2("ShowFullSize")
        private var showFullSize: Boolean?
) : Parcelable
