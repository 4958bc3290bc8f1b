/*
 * Holds a wallet's notification and minimum-balance settings; Gson matches JSON keys to property
 * names, except that ReferenceID maps to referenceID.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class WalletSettings (
    val MinimumBalance: Double?,
    val PanNumber: String?,
    @SerializedName("ReferenceID") val referenceID: String?,
    val NotifyForDailyBalance: Boolean?,
    val NotifyForCreditTxn: Boolean?,
    val NotifyForDebitTxn: Boolean?,
    val NotifyForMinimumBalance: Boolean?,
    val IsConsented: Boolean?
)
