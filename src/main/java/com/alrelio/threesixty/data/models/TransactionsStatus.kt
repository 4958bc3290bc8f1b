/*
 * Parcelable status id and text, so it can travel in a Bundle.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionsStatus(
    val statusID: Int?,
    val statusText: String?
) : Parcelable
