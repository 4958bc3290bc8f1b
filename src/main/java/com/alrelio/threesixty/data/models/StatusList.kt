/*
 * Wraps the StatusList JSON array of Status items, and is null when that key is absent.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusList(
    @SerializedName("StatusList") val statusList: List<Status>?
) : Parcelable
