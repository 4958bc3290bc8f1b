package com.alrelio.threesixty.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraFilter(
    var filterTag: String,
    var value: String,
    private var valueToBeSent: String = "",
    var span: Int = 0
) : Parcelable {

    /** Falls back to the display value when no separate server value was given. */
    val valueToBeSentToServer: String
        get() = if (valueToBeSent.isNullOrEmpty()) value else valueToBeSent

    /**
     * Joins tag and value with no separator, so "a"+"bc" and "ab"+"c" print the same string.
     */
    override fun toString(): String {
        return "$filterTag$value"
    }

}
