package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each field is nullable, so a counter missing any key still maps without failing.
 */
@Parcelize
data class Counter(
        @field:c_2("CounterID")
        val counterID: Int?,
        @field:c_2("CounterName")
        val counterName: String?,
        @field:c_2("CreatedDate")
        val createdDate: String?
) : Parcelable
