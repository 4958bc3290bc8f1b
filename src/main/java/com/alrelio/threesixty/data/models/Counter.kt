/*
 * Maps a counter record from the Gson keys CounterID, CounterName and CreatedDate into nullable
 * fields, and can be passed between Android components as a Parcelable.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Counter(
        @field:SerializedName("CounterID")
        val counterID: Int?,
        @field:SerializedName("CounterName")
        val counterName: String?,
        @field:SerializedName("CreatedDate")
        val createdDate: String?
) : Parcelable
