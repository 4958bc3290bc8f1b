/*
 * Parcelable wallet holding nullable balance, hold and minimum-balance amounts and a currency.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Wallet(
    val BalanceAmount: Double?,
    val Currency: String?,
    val HoldAmount: Double?,
    val MinBalanceAmount: Double?
) : Parcelable
