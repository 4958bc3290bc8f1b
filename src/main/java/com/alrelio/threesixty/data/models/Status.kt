package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Status(
    @SerializedName("status")
    val status: String?,
    @SerializedName("bucket")
    val bucket: String?
) : Parcelable {
    // Shows the status, falling back to the bucket, or an empty string
    override fun toString(): String {
        // An empty status string still wins over the bucket; only null falls through.
        return status ?: bucket ?: ""
    }
}
